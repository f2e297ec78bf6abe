/*
 * Base for web screens that download an image by URL and store it in the public DCIM folder and
 * the system gallery. Subclasses call returnBitMap and then saveImageToPhotos off the main thread.
 * Each outcome is sent to mHandler as a what-code, and mHandler shows the matching toast on the
 * main thread.
 */
package com.lt.net.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import com.lt.net.base.BaseActivity;
import com.lt.net.presenter.UrlPresenter;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.BaseHintDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 网页详情页(UrlActivity / UrlActivity2 / UrlActivity3)的基类：长按网页图片时“保存图片到相册”。
 * 子类在工作线程里先发 SAVE_BEGIN(开始保存)，再 returnBitMap 下载图片、saveImageToPhotos 存入相册。
 */
public abstract class SaveImgActivity extends BaseActivity<UrlPresenter> {
    private final static int SAVE_SUCCESS = 0;
    private final static int SAVE_FAILURE = 1;
    protected final static int SAVE_BEGIN = 2;

    /**
     * Subclasses assign the dialog they show here, and onDestroy dismisses and clears it.
     */
    protected BaseHintDialog baseHintDialog;

    //保存图片到相册Handler
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what values: 0 = saved, 1 = gallery insert failed, 2 = save started.
            switch (msg.what) {
                case SAVE_SUCCESS:
                    ToastUtil.show(mContext, "图片保存成功,请到相册查找");
                    break;
                case SAVE_FAILURE:
                    ToastUtil.show(mContext, "图片保存失败,请稍后再试...");
                    break;
                case SAVE_BEGIN:
                    ToastUtil.show(mContext, "开始保存图片...");
                    break;
            }
        }
    };

    //通过网址读取bitmap
    public Bitmap returnBitMap(String url) {
        HttpURLConnection conn = null;
        try {
            // This is blocking network I/O, which Android rejects on the main thread with
            // NetworkOnMainThreadException.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, and that case falls through
                // to the failure message below.
                Bitmap bmp = BitmapFactory.decodeStream(is);
                if (bmp != null) {
                    return bmp;
                }
            } finally {
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // The caller saves nothing for a null bitmap, so the failure is reported here.
        mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
        return null;
    }

    public void saveImageToPhotos(Context context, Bitmap bmp) {
        // 首先保存图片到相册目录
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // A millisecond timestamp gives distinct names to saves made at different instants.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100, the highest setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }

        // 其次把文件插入到系统图库
        try {
            // Inserts a further copy into the gallery's store, titled with fileName.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog's window is not leaked after the activity is destroyed.
        if (baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
    }
}
