/*
 * Models the detail response for one user account: an int code plus a ResultBean of profile
 * fields. These include names, codes, phones, email fields, organisation, roles, vehicle ids, a
 * data start time and two password-named strings. Multi-valued items such as roleIds, vehicleIds
 * and orgIds are single strings, so splitting them into ids is left to the reader. Unlike the
 * other wrapper beans here, the outer result has a setter, so a caller can swap in a whole new
 * ResultBean.
 */
package com.beldalin.brivaren.data.model;

public class ChildUserDetailBean {
    /**
     * Defaults to 0 when absent. This class never interprets it, so checking it against expected
     * values is the caller's job.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the reference itself, so edits made earlier through getResult() on the old object
     * no longer appear here.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String dataBeginTime;
        private String emailAddr;
        private String emailBox;
        /**
         * An int with only a getter, so it reads as the producer wrote it and is 0 when unset.
         */
        private int enabled;
        private int monitorType;
        private String orgName;
        private String phone;
        /**
         * Independent of phone: each has its own setter, and neither falls back to the other when
         * null.
         */
        private String phone1;
        /**
         * One string for all role ids, kept separately from roleName. No code here keeps the two
         * consistent.
         */
        private String roleIds;
        private String roleName;
        private String safePassword;
        private String userCode;
        /**
         * Has only a getter, so it stays 0 unless the private field is filled from outside these
         * methods.
         */
        private int userId;
        private String userKey;
        private String userName;
        /**
         * A single string; splitting or counting the ids it lists is left to callers.
         */
        private String vehicleIds;
        /**
         * orgId, orgIds and orgName are set through separate setters, and none is derived from
         * another.
         */
        private int orgId;
        private String orgIds;
        private String webgisPassword;

        public String getDataBeginTime() {
            return dataBeginTime;
        }

        public void setDataBeginTime(String dataBeginTime) {
            this.dataBeginTime = dataBeginTime;
        }

        public String getEmailAddr() {
            return emailAddr;
        }

        public void setEmailAddr(String emailAddr) {
            this.emailAddr = emailAddr;
        }

        public String getEmailBox() {
            return emailBox;
        }

        public void setEmailBox(String emailBox) {
            this.emailBox = emailBox;
        }

        public int getEnabled() {
            return enabled;
        }

        public int getMonitorType() {
            return monitorType;
        }

        public void setMonitorType(int monitorType) {
            this.monitorType = monitorType;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone1() {
            return phone1;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public String getRoleIds() {
            return roleIds;
        }

        public void setRoleIds(String roleIds) {
            this.roleIds = roleIds;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getSafePassword() {
            return safePassword;
        }

        public void setSafePassword(String safePassword) {
            this.safePassword = safePassword;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserKey() {
            return userKey;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getVehicleIds() {
            return vehicleIds;
        }

        public void setVehicleIds(String vehicleIds) {
            this.vehicleIds = vehicleIds;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public void setOrgIds(String orgIds) {
            this.orgIds = orgIds;
        }

        public void setWebgisPassword(String webgisPassword) {
            this.webgisPassword = webgisPassword;
        }
    }
}
