package com.tsy.sdk.myokhttp;

import com.tsy.sdk.myokhttp.builder.DownloadBuilder;

import okhttp3.OkHttpClient;

/**
 * Stand-in for com.tsy.sdk.myokhttp.MyOkHttp (the MyOkHttp library, not served by Maven Central).
 * Only what the app calls: new MyOkHttp(), download() and the OkHttpClient it hands the work to.
 */
public class MyOkHttp {

    // One client for every MyOkHttp the app creates, so each download does not start new pools.
    private static OkHttpClient sDefaultClient;

    private final OkHttpClient mOkHttpClient;

    public MyOkHttp() {
        this(defaultClient());
    }

    public MyOkHttp(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
    }

    private static synchronized OkHttpClient defaultClient() {
        if (sDefaultClient == null) {
            sDefaultClient = new OkHttpClient();
        }
        return sDefaultClient;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 下载文件: download().url(..).filePath(..).tag(..).enqueue(handler)
     */
    public DownloadBuilder download() {
        return new DownloadBuilder(this);
    }
}
