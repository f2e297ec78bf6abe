package com.tsy.sdk.myokhttp.builder;

import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the download builder of com.tsy.sdk.myokhttp (MyOkHttp library). A GET of url is
 * written to filePath through OkHttp; every DownloadResponseHandler callback runs on the main
 * thread.
 */
public class DownloadBuilder {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MyOkHttp mMyOkHttp;
    private String mUrl;
    private String mFilePath;
    private Object mTag;

    public DownloadBuilder(MyOkHttp myOkHttp) {
        this.mMyOkHttp = myOkHttp;
    }

    public DownloadBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    public DownloadBuilder filePath(String filePath) {
        this.mFilePath = filePath;
        return this;
    }

    public DownloadBuilder tag(Object tag) {
        this.mTag = tag;
        return this;
    }

    public void enqueue(final DownloadResponseHandler handler) {
        if (mUrl == null || mUrl.length() == 0) {
            failure(handler, "url can not be null !");
            return;
        }
        if (mFilePath == null || mFilePath.length() == 0) {
            failure(handler, "filePath can not be null !");
            return;
        }
        final Request request;
        try {
            Request.Builder builder = new Request.Builder().url(mUrl);
            if (mTag != null) {
                builder.tag(mTag);
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            failure(handler, e.getMessage());
            return;
        }
        final File file = new File(mFilePath);
        mMyOkHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(handler, e.getMessage() == null ? e.toString() : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful() || body == null) {
                        failure(handler, "fail status=" + response.code());
                        return;
                    }
                    save(body, file, handler);
                } catch (IOException e) {
                    file.delete();
                    failure(handler, e.getMessage() == null ? e.toString() : e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void save(ResponseBody body, final File file, final DownloadResponseHandler handler) throws IOException {
        final long total = body.contentLength();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart(total);
            }
        });
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("can not create dir " + dir);
        }
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long current = 0;
            long lastPost = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                current += len;
                // 进度最多每100ms回调一次, 最后一块一定回调
                long now = System.currentTimeMillis();
                if (now - lastPost < 100 && current != total) {
                    continue;
                }
                lastPost = now;
                final long done = current;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onProgress(done, total);
                    }
                });
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.onFinish(file);
            }
        });
    }

    private static void failure(final DownloadResponseHandler handler, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(msg);
            }
        });
    }
}
