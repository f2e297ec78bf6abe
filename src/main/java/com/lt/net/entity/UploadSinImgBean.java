/*
 * Holds the upload reply, where data nests the uploaded file's url and filename as two strings.
 */
package com.lt.net.entity;

/**
 * 上传图片返回
 */
public class UploadSinImgBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String filename;

        public String getUrl() {
            return url;
        }

        public String getFilename() {
            return filename;
        }
    }
}
