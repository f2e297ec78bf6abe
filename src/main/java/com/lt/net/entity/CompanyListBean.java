/*
 * Models a company list in which each entry has an int id and a name, plus a select flag that the
 * response need not send and that callers toggle through setSelect.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 企业列表返回（companyList，添加对手监控用）
 */
public class CompanyListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String more;
        private List<ItemListBean> itemList;

        public String getMore() {
            return more;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class ItemListBean {
            private int id;
            private String name;
            /**
             * The only mutable field here. It starts false unless the JSON sets it, and since it
             * lives on the parsed objects, a freshly parsed list starts with nothing selected.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
