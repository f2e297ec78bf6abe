/*
 * Shrinks a photo for upload. A bounds-only decode reads the size, and a power-of-two sample size
 * is chosen from it. The image is then decoded at that size and re-encoded as JPEG into a new temp
 * file. If decoding or writing fails, the source file is returned instead.
 */
package com.lt.net.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtil {

    /**
     * 把图片缩小到最长边不超过 1280 像素并按 JPEG 80% 质量保存到临时文件；无法解码时返回原文件
     */
    public static File compressImage(String path) {
        File source = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles until the longest side fits, so a 4000x3000 photo needs 4000/2=2000 (too big)
        // and then 4000/4=1000, which gives 4. A failed bounds decode leaves a non-positive size,
        // so the loop is skipped.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > 1280) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return source;
        }
        try {
            File file = File.createTempFile("compress_", ".jpg");
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        } finally {
            // Runs after the return value is chosen, so pixel memory is freed on both the success
            // path and the IOException path.
            bitmap.recycle();
        }
    }

}
