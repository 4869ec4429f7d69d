/*
 * Models a nested response: a result holding a data list plus totalRecords, where each data entry
 * pairs a vehicleNo with a list of AppCarKeepVOListBean items. No class here has setters or
 * constructors, so every field is filled only from outside, for example by reflection, and
 * otherwise keeps null or 0. Readers walk getResult, then getData, then getAppCarKeepVOList, and
 * each step may return null.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class TakecareManagerBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ResultBean.DataBean> data;
        /**
         * totalRecords is its own int and is not derived from the size of data, so the two can
         * differ.
         */
        private int totalRecords;

        public List<ResultBean.DataBean> getData() {
            return data;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public static class DataBean {
            private List<ResultBean.DataBean.AppCarKeepVOListBean> appCarKeepVOList;
            private String vehicleNo;

            public List<ResultBean.DataBean.AppCarKeepVOListBean> getAppCarKeepVOList() {
                return appCarKeepVOList;
            }

            public String getVehicleNo() {
                return vehicleNo;
            }

            public static class AppCarKeepVOListBean {
                private String carKeepName;
                private String carKeepOdometer;
                /**
                 * These int fields read as 0 when absent, while the String fields read as null.
                 */
                private int carKeepOdometerInput;
                private int cycleByDay;
                private String endTime;
                /**
                 * exprie is kept as a raw string.
                 */
                private String exprie;
                private String keepNo;
                private int odomKeepPeriod;
                private int rbTime;

                public String getCarKeepName() {
                    return carKeepName;
                }

                public String getCarKeepOdometer() {
                    return carKeepOdometer;
                }

                public int getCarKeepOdometerInput() {
                    return carKeepOdometerInput;
                }

                public int getCycleByDay() {
                    return cycleByDay;
                }

                public String getEndTime() {
                    return endTime;
                }

                public String getExprie() {
                    return exprie;
                }

                public String getKeepNo() {
                    return keepNo;
                }

                public int getOdomKeepPeriod() {
                    return odomKeepPeriod;
                }

                public int getRbTime() {
                    return rbTime;
                }
            }
        }
    }
}
