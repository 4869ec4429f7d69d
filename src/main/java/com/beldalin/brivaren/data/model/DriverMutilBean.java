/*
 * Models a paged driver list: a ResultBean holding a page of DataBean rows and a totalRecords
 * count. Rows expose id, organisation names, name and phone as read-only, with check as the only
 * field callers can change. getData returns the stored list, so toggling check on its elements
 * changes the bean's own rows.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class DriverMutilBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ResultBean.DataBean> data;
        private int totalRecords;

        public List<ResultBean.DataBean> getData() {
            return data;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public static class DataBean {
            private String driverId;
            private String orgNames;
            private String peopleName;
            private String phone;
            /**
             * Starts false. Because rows are shared through getData, setCheck on any element is
             * seen by every holder of this result.
             */
            private boolean check;

            public String getDriverId() {
                return driverId;
            }

            public String getOrgNames() {
                return orgNames;
            }

            public String getPeopleName() {
                return peopleName;
            }

            public String getPhone() {
                return phone;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
