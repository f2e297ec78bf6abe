/*
 * Models the court judgment list response: data holds a more marker and items with case name,
 * submission date, case number, reason and type, all Strings.
 */
package com.lt.net.entity;

import com.google.gson.annotations.JsonAdapter;
import java.util.List;

/**
 * 裁判文书列表返回（data 为数组时按 itemList 处理）
 */
public class ReceiveJudgementListBean {
    @JsonAdapter(ItemListDataAdapterFactory.class)
    private DataBean data;

    public static class DataBean {
        private String more;
        private List<ItemListBean> itemList;

        public static class ItemListBean {
            private String case_name;
            private String submit_date;
            private String case_no;
            private String case_reason;
            private String case_type;

            public String getCase_name() {
                return case_name;
            }

            public String getSubmit_date() {
                return submit_date;
            }

            public String getCase_no() {
                return case_no;
            }

            public String getCase_reason() {
                return case_reason;
            }

            public String getCase_type() {
                return case_type;
            }
        }
    }
}
