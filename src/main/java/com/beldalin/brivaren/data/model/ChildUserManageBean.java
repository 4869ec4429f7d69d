/*
 * Models a paged list of user accounts: an int code plus a ResultBean holding a page of DataBean
 * rows and a totalRecords count. Every field has only a getter, so rows are read as filled from
 * outside these methods. getData returns the stored list itself rather than a copy. Each row keeps
 * enabled and isBindWeiXin as ints, and authStatus with a separate ready-made text form,
 * authStatusStr.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class ChildUserManageBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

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
            private int enabled;
            /**
             * An int rather than a boolean, so callers compare it with the producer's values; it
             * reads 0 when unset.
             */
            private int isBindWeiXin;
            private String orgName;
            private String roleName;
            private String status;
            private String userCode;
            private int userId;
            private String userName;
            private String weiXinId;
            private String authStatus;
            /**
             * Display text kept apart from authStatus. Nothing here derives one from the other.
             */
            private String authStatusStr;

            public String getAuthStatus() {
                return authStatus;
            }

            public String getAuthStatusStr() {
                return authStatusStr;
            }

            public int getEnabled() {
                return enabled;
            }

            public int getIsBindWeiXin() {
                return isBindWeiXin;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getRoleName() {
                return roleName;
            }

            public String getStatus() {
                return status;
            }

            public String getUserCode() {
                return userCode;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getWeiXinId() {
                return weiXinId;
            }
        }
    }
}
