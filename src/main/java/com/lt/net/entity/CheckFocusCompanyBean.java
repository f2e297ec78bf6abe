/*
 * Wraps a single int at data.focus.status. Reading it needs both data and focus to be non-null,
 * and an absent status reads as 0.
 */
package com.lt.net.entity;

/**
 * 企业关注状态返回
 */
public class CheckFocusCompanyBean {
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
