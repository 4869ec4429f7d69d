/*
 * Wraps one ResultBean describing a certificate-style record: its code, cost, validity period,
 * first and second type, attachment and remark, plus a driver id and a vehicle id. The period is
 * held twice, as long beginTime and endTime and as the strings beginTimeStr and endTimeStr. Each
 * form is written by its own setter and never derived from the other, so callers must keep both in
 * step. The outer result has only a getter, so it stays null unless something fills the private
 * field directly.
 */
package com.beldalin.brivaren.data.model;

public class CardDetailBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Static nested class, so it can be created and filled without any outer CardDetailBean
     * instance.
     */
    public static class ResultBean {
        private String attachment;
        private String beginTimeStr;
        private String certCode;
        private String certCostStr;
        /**
         * Primitive ids default to 0 when absent, so 0 cannot be told apart from a missing driver
         * or vehicle.
         */
        private int driverId;
        private String endTimeStr;
        private int firstType;
        private String firstTypeName;
        private String objectName;
        private String remark;
        private int secondType;
        private int vehicleId;
        private int certCost;
        private String secondTypeName;
        /**
         * The long and string forms of the period are written by separate setters, so setting
         * beginTime leaves beginTimeStr as it was.
         */
        private long beginTime;
        private long endTime;

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getBeginTimeStr() {
            return beginTimeStr;
        }

        public void setBeginTimeStr(String beginTimeStr) {
            this.beginTimeStr = beginTimeStr;
        }

        public String getCertCode() {
            return certCode;
        }

        public void setCertCode(String certCode) {
            this.certCode = certCode;
        }

        public void setCertCostStr(String certCostStr) {
            this.certCostStr = certCostStr;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public String getEndTimeStr() {
            return endTimeStr;
        }

        public void setEndTimeStr(String endTimeStr) {
            this.endTimeStr = endTimeStr;
        }

        public void setFirstType(int firstType) {
            this.firstType = firstType;
        }

        public void setFirstTypeName(String firstTypeName) {
            this.firstTypeName = firstTypeName;
        }

        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSecondType(int secondType) {
            this.secondType = secondType;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }

        public int getCertCost() {
            return certCost;
        }

        public String getSecondTypeName() {
            return secondTypeName;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
