/*
 * Nests an int code above a ResultBean, which holds a list of DataBean rows and a totalRecords
 * count. Every level exposes only getters, so values arrive only through direct field writes such
 * as reflection, and unset ones stay 0 or null.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class RobPoliceBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * data is null when not set, so a caller iterating it must check for null first.
         */
        private List<ResultBean.DataBean> data;
        /**
         * Nothing here ties totalRecords to data.size(); the count is stored separately.
         */
        private int totalRecords;

        public List<ResultBean.DataBean> getData() {
            return data;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public static class DataBean {
            /**
             * Each is-prefixed field is an int flag rather than a boolean, and the class fixes no
             * set of values for it.
             */
            private int alarmSetId;
            private int isAlarmSound;
            private int isApply;
            private int isNotifyLinkman;
            private int isOverAll;
            private int isPlateformShow;
            private String linkmanId;
            private String regName;

            public int getAlarmSetId() {
                return alarmSetId;
            }

            public int getIsAlarmSound() {
                return isAlarmSound;
            }

            public int getIsApply() {
                return isApply;
            }

            public int getIsNotifyLinkman() {
                return isNotifyLinkman;
            }

            public int getIsOverAll() {
                return isOverAll;
            }

            public int getIsPlateformShow() {
                return isPlateformShow;
            }

            public String getLinkmanId() {
                return linkmanId;
            }

            public String getRegName() {
                return regName;
            }
        }
    }
}
