/*
 * Reads a follow-status response as nested data, focus and an int status, so an absent status
 * reads as 0 rather than null.
 */
package com.lt.net.entity;

/**
 * 关注状态返回
 */
public class ReceiveCheckFocusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private FocusBean focus;

        public FocusBean getFocus() {
            return focus;
        }

        public static class FocusBean {
            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
