/*
 * Holds one string, data.pdf_url; data is null if the response has no data object.
 */
package com.lt.net.entity;

/**
 * 生成 PDF 返回
 */
public class Item_pdfBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pdf_url;

        public String getPdf_url() {
            return pdf_url;
        }
    }
}
