/*
 * Models a certificate listing three levels deep. The result holds a page of DataBean entries and
 * a totalRecords count. Each DataBean groups a list of CertsListBean under one object name, and
 * each cert carries an id, an end time, status text and a type name. Only getters exist, so values
 * come from whatever fills the private fields. The lists come back as the stored references, so a
 * caller's changes to them show up in the bean.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class CardManagerBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ResultBean.DataBean> data;
        /**
         * Not derived from data, since the two are filled independently, so data.size() is no
         * substitute for this total.
         */
        private int totalRecords;

        public List<ResultBean.DataBean> getData() {
            return data;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public static class DataBean {
            private List<ResultBean.DataBean.CertsListBean> certsList;
            private String objName;

            public List<ResultBean.DataBean.CertsListBean> getCertsList() {
                return certsList;
            }

            public String getObjName() {
                return objName;
            }

            public static class CertsListBean {
                private int certId;
                private String endLineStatus;
                /**
                 * A long, unlike the string end times in the other beans; its unit is whatever the
                 * producer wrote.
                 */
                private long endTime;
                private String secondTypeName;

                public int getCertId() {
                    return certId;
                }

                public String getEndLineStatus() {
                    return endLineStatus;
                }

                public long getEndTime() {
                    return endTime;
                }

                public String getSecondTypeName() {
                    return secondTypeName;
                }
            }
        }
    }
}
