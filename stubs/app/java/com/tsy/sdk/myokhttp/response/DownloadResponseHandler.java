package com.tsy.sdk.myokhttp.response;

import java.io.File;

/**
 * Stand-in for com.tsy.sdk.myokhttp.response.DownloadResponseHandler (MyOkHttp library). All four
 * callbacks are called on the main thread.
 */
public abstract class DownloadResponseHandler {

    public DownloadResponseHandler() {
    }

    /**
     * @param totalBytes 文件大小, -1 when the server does not say
     */
    public void onStart(long totalBytes) {
    }

    public abstract void onFinish(File downloadFile);

    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFailure(String error_msg);
}
