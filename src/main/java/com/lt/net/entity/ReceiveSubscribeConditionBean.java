/*
 * Only nested types: DataBean holds a list of type options, each a value and a label, and both
 * levels expose setters so they can be built field by field.
 */
package com.lt.net.entity;

import java.util.List;

/**
 * 订阅类型条件（页面自己从 JSON 组装）
 */
public class ReceiveSubscribeConditionBean {
    public static class DataBean {
        private List<TypeListBean> typeList;

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        /**
         * Stores the given list reference as is, so later changes to that list show through
         * getTypeList.
         */
        public void setTypeList(List<TypeListBean> typeList) {
            this.typeList = typeList;
        }

        public static class TypeListBean {
            private String value;
            private String showValue;

            public void setValue(String value) {
                this.value = value;
            }

            public String getShowValue() {
                return showValue;
            }

            public void setShowValue(String showValue) {
                this.showValue = showValue;
            }
        }
    }
}
