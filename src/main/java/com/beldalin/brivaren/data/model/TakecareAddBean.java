/*
 * Models a response made of an int code, a message and one nested ResultBean record, whose many
 * fields and nested detail list are filled and read only through plain get/set pairs. The outer
 * class, ResultBean and CarsKeepDetailPOListBean all implement Serializable. An instance can
 * therefore be written whole with Java serialization, as long as every list it holds and every
 * list element are serializable too. No method computes, validates or links values. Paired numeric
 * and string fields, status codes and their names, and the lists stay consistent only if whoever
 * fills them keeps them so.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * All three classes rely on default Java serialization, so adding, removing or retyping a field
 * changes the stream form that previously written data must match.
 */
public class TakecareAddBean implements Serializable{

    /**
     * Defaults to 0 when never set. This class attaches no meaning to particular values, so
     * interpreting the code is left to the caller.
     */
    private int code;
    private String message;
    /**
     * Null until setResult is called. getResult returns the same ResultBean object, so changes
     * made through it alter this response.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declared static, so it can be created without an outer TakecareAddBean instance. It must be
     * Serializable because serializing the outer object writes this field too; otherwise a
     * NotSerializableException would be thrown.
     */
    public static class ResultBean implements Serializable{
        /**
         * Declared apart from the other fields but otherwise a plain int that reads 0 if never
         * set.
         */
        private int target;

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        /**
         * Many quantities come in two forms, such as detailMoney with detailMoneyStr or
         * remainderOdometer with remainderOdometerStr. No code derives one from the other, so
         * setting one leaves its partner unchanged.
         */
        private String attachment;
        private String carKeepDuration;
        private String carKeepName;
        private String carKeepPeriod;
        private String carsKeepEndTime;
        /**
         * Status codes and their names are separate fields, as with carsKeepStatus and
         * carsKeepStatusName or keepType and keepTypeName. The name is never looked up from the
         * code, so the two can disagree.
         */
        private int carsKeepStatus;
        private String carsKeepStatusName;
        private int corpId;
        /**
         * The times are long values. The class neither states nor converts a unit, and an unset
         * time reads 0.
         */
        private long createdTime;
        private int createdUserId;
        /**
         * cycleByDay, rbTime and the odometer quantities use double, so fractional values survive,
         * unlike in the int and long fields. Unset ones read 0.0.
         */
        private double cycleByDay;
        private int detailMoney;
        private String detailMoneyStr;
        private int excelRowId;
        private int firstCarsKeepMileage;
        private int firstDaysNumber;
        private String inDate;
        /**
         * isHaveSet, isSendMsg and isValid are ints, not booleans, and accept any int. Accessors
         * such as getIsValid yield JavaBeans property names equal to the field names.
         */
        private int isHaveSet;
        private int isSendMsg;
        private int isValid;
        /**
         * keeMoney is a String while detailMoney is an int, so the two money fields cannot be
         * combined arithmetically without parsing first.
         */
        private String keeMoney;
        private String keeMoneyStr;
        private String keepCarOdometer;
        private String keepCarOdometerStr;
        private String keepCause;
        private String keepFactory;
        private String keepItem;
        private String keepNo;
        private String keepNumber;
        private String keepPeople;
        private int keepType;
        private String keepTypeName;
        private long modifiedTime;
        private int modifiedUserId;
        private String odomKeepPeriod;
        private String odomKeepPeriodStr;
        private int odomStatus;
        private String outDate;
        private double rbTime;
        private double realTimeKeepOdometer;
        private String realTimeKeepOdometerStr;
        private double remainderOdometer;
        private String remainderOdometerStr;
        private int remindSequence;
        private int remindTimes;
        private int secondCarsKeepMileage;
        private int secondDaysNumber;
        private double standardKeepOdom;
        private String standardKeepOdomStr;
        private int timeStatus;
        private int vehicleId;
        private String vehicleNo;
        /**
         * Typed List<?>, so any element type is accepted and callers must cast when reading. For
         * serialization, every element also has to be serializable.
         */
        private List<?> carKeepVehicleAndOdometerVOList;

        /**
         * Returns the stored list object itself, null until set. Its entries are
         * CarsKeepDetailPOListBean objects, held in list order.
         */
        public List<CarsKeepDetailPOListBean> getCarsKeepDetailPOList() {
            return carsKeepDetailPOList;
        }

        public void setCarsKeepDetailPOList(List<CarsKeepDetailPOListBean> carsKeepDetailPOList) {
            this.carsKeepDetailPOList = carsKeepDetailPOList;
        }

        private List<CarsKeepDetailPOListBean> carsKeepDetailPOList;


        /**
         * Null until setVehicleIdList is called. It is separate from vehicleId, and nothing keeps
         * that single id in this list or the reverse.
         */
        private List<Integer> vehicleIdList;

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getCarKeepName() {
            return carKeepName;
        }

        public void setCarKeepName(String carKeepName) {
            this.carKeepName = carKeepName;
        }

        public String getCarKeepDuration() {
            return carKeepDuration;
        }

        public void setCarKeepDuration(String carKeepDuration) {
            this.carKeepDuration = carKeepDuration;
        }

        public String getCarKeepPeriod() {
            return carKeepPeriod;
        }

        public void setCarKeepPeriod(String carKeepPeriod) {
            this.carKeepPeriod = carKeepPeriod;
        }

        public String getCarsKeepEndTime() {
            return carsKeepEndTime;
        }

        public void setCarsKeepEndTime(String carsKeepEndTime) {
            this.carsKeepEndTime = carsKeepEndTime;
        }

        public int getCarsKeepStatus() {
            return carsKeepStatus;
        }

        public void setCarsKeepStatus(int carsKeepStatus) {
            this.carsKeepStatus = carsKeepStatus;
        }

        public String getCarsKeepStatusName() {
            return carsKeepStatusName;
        }

        public void setCarsKeepStatusName(String carsKeepStatusName) {
            this.carsKeepStatusName = carsKeepStatusName;
        }

        public int getCorpId() {
            return corpId;
        }

        public void setCorpId(int corpId) {
            this.corpId = corpId;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public int getCreatedUserId() {
            return createdUserId;
        }

        public void setCreatedUserId(int createdUserId) {
            this.createdUserId = createdUserId;
        }

        public double getCycleByDay() {
            return cycleByDay;
        }

        public void setCycleByDay(double cycleByDay) {
            this.cycleByDay = cycleByDay;
        }

        public int getDetailMoney() {
            return detailMoney;
        }

        public void setDetailMoney(int detailMoney) {
            this.detailMoney = detailMoney;
        }

        public String getDetailMoneyStr() {
            return detailMoneyStr;
        }

        public void setDetailMoneyStr(String detailMoneyStr) {
            this.detailMoneyStr = detailMoneyStr;
        }

        public int getExcelRowId() {
            return excelRowId;
        }

        public void setExcelRowId(int excelRowId) {
            this.excelRowId = excelRowId;
        }

        public int getFirstCarsKeepMileage() {
            return firstCarsKeepMileage;
        }

        public void setFirstCarsKeepMileage(int firstCarsKeepMileage) {
            this.firstCarsKeepMileage = firstCarsKeepMileage;
        }

        public int getFirstDaysNumber() {
            return firstDaysNumber;
        }

        public void setFirstDaysNumber(int firstDaysNumber) {
            this.firstDaysNumber = firstDaysNumber;
        }

        public String getInDate() {
            return inDate;
        }

        public void setInDate(String inDate) {
            this.inDate = inDate;
        }

        public int getIsHaveSet() {
            return isHaveSet;
        }

        public void setIsHaveSet(int isHaveSet) {
            this.isHaveSet = isHaveSet;
        }

        public int getIsSendMsg() {
            return isSendMsg;
        }

        public void setIsSendMsg(int isSendMsg) {
            this.isSendMsg = isSendMsg;
        }

        public int getIsValid() {
            return isValid;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public String getKeeMoney() {
            return keeMoney;
        }

        public void setKeeMoney(String keeMoney) {
            this.keeMoney = keeMoney;
        }

        public String getKeeMoneyStr() {
            return keeMoneyStr;
        }

        public void setKeeMoneyStr(String keeMoneyStr) {
            this.keeMoneyStr = keeMoneyStr;
        }

        public String getKeepCarOdometer() {
            return keepCarOdometer;
        }

        public void setKeepCarOdometer(String keepCarOdometer) {
            this.keepCarOdometer = keepCarOdometer;
        }

        public String getKeepCarOdometerStr() {
            return keepCarOdometerStr;
        }

        public void setKeepCarOdometerStr(String keepCarOdometerStr) {
            this.keepCarOdometerStr = keepCarOdometerStr;
        }

        public String getKeepCause() {
            return keepCause;
        }

        public void setKeepCause(String keepCause) {
            this.keepCause = keepCause;
        }

        public String getKeepFactory() {
            return keepFactory;
        }

        public void setKeepFactory(String keepFactory) {
            this.keepFactory = keepFactory;
        }

        public String getKeepItem() {
            return keepItem;
        }

        public void setKeepItem(String keepItem) {
            this.keepItem = keepItem;
        }

        public String getKeepNo() {
            return keepNo;
        }

        public void setKeepNo(String keepNo) {
            this.keepNo = keepNo;
        }

        public String getKeepNumber() {
            return keepNumber;
        }

        public void setKeepNumber(String keepNumber) {
            this.keepNumber = keepNumber;
        }

        public String getKeepPeople() {
            return keepPeople;
        }

        public void setKeepPeople(String keepPeople) {
            this.keepPeople = keepPeople;
        }

        public int getKeepType() {
            return keepType;
        }

        public void setKeepType(int keepType) {
            this.keepType = keepType;
        }

        public String getKeepTypeName() {
            return keepTypeName;
        }

        public void setKeepTypeName(String keepTypeName) {
            this.keepTypeName = keepTypeName;
        }

        public long getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(long modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public int getModifiedUserId() {
            return modifiedUserId;
        }

        public void setModifiedUserId(int modifiedUserId) {
            this.modifiedUserId = modifiedUserId;
        }

        public String getOdomKeepPeriod() {
            return odomKeepPeriod;
        }

        public void setOdomKeepPeriod(String odomKeepPeriod) {
            this.odomKeepPeriod = odomKeepPeriod;
        }

        public String getOdomKeepPeriodStr() {
            return odomKeepPeriodStr;
        }

        public void setOdomKeepPeriodStr(String odomKeepPeriodStr) {
            this.odomKeepPeriodStr = odomKeepPeriodStr;
        }

        public int getOdomStatus() {
            return odomStatus;
        }

        public void setOdomStatus(int odomStatus) {
            this.odomStatus = odomStatus;
        }

        public String getOutDate() {
            return outDate;
        }

        public void setOutDate(String outDate) {
            this.outDate = outDate;
        }

        public double getRbTime() {
            return rbTime;
        }

        public void setRbTime(double rbTime) {
            this.rbTime = rbTime;
        }

        public double getRealTimeKeepOdometer() {
            return realTimeKeepOdometer;
        }

        public void setRealTimeKeepOdometer(double realTimeKeepOdometer) {
            this.realTimeKeepOdometer = realTimeKeepOdometer;
        }

        public String getRealTimeKeepOdometerStr() {
            return realTimeKeepOdometerStr;
        }

        public void setRealTimeKeepOdometerStr(String realTimeKeepOdometerStr) {
            this.realTimeKeepOdometerStr = realTimeKeepOdometerStr;
        }

        public double getRemainderOdometer() {
            return remainderOdometer;
        }

        public void setRemainderOdometer(double remainderOdometer) {
            this.remainderOdometer = remainderOdometer;
        }

        public String getRemainderOdometerStr() {
            return remainderOdometerStr;
        }

        public void setRemainderOdometerStr(String remainderOdometerStr) {
            this.remainderOdometerStr = remainderOdometerStr;
        }

        public int getRemindSequence() {
            return remindSequence;
        }

        public void setRemindSequence(int remindSequence) {
            this.remindSequence = remindSequence;
        }

        public int getRemindTimes() {
            return remindTimes;
        }

        public void setRemindTimes(int remindTimes) {
            this.remindTimes = remindTimes;
        }

        public int getSecondCarsKeepMileage() {
            return secondCarsKeepMileage;
        }

        public void setSecondCarsKeepMileage(int secondCarsKeepMileage) {
            this.secondCarsKeepMileage = secondCarsKeepMileage;
        }

        public int getSecondDaysNumber() {
            return secondDaysNumber;
        }

        public void setSecondDaysNumber(int secondDaysNumber) {
            this.secondDaysNumber = secondDaysNumber;
        }

        public double getStandardKeepOdom() {
            return standardKeepOdom;
        }

        public void setStandardKeepOdom(double standardKeepOdom) {
            this.standardKeepOdom = standardKeepOdom;
        }

        public String getStandardKeepOdomStr() {
            return standardKeepOdomStr;
        }

        public void setStandardKeepOdomStr(String standardKeepOdomStr) {
            this.standardKeepOdomStr = standardKeepOdomStr;
        }

        public int getTimeStatus() {
            return timeStatus;
        }

        public void setTimeStatus(int timeStatus) {
            this.timeStatus = timeStatus;
        }

        public int getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        /**
         * Returns the same List<?> that was stored; reading an element yields an Object-typed
         * value that needs a cast.
         */
        public List<?> getCarKeepVehicleAndOdometerVOList() {
            return carKeepVehicleAndOdometerVOList;
        }

        public void setCarKeepVehicleAndOdometerVOList(List<?> carKeepVehicleAndOdometerVOList) {
            this.carKeepVehicleAndOdometerVOList = carKeepVehicleAndOdometerVOList;
        }

        /**
         * Unlike the int vehicleId, the boxed Integer elements can be null, so unboxing one into
         * an int throws NullPointerException.
         */
        public List<Integer> getVehicleIdList() {
            return vehicleIdList;
        }

        public void setVehicleIdList(List<Integer> vehicleIdList) {
            this.vehicleIdList = vehicleIdList;
        }

        /**
         * One detail entry of the record. It declares only the two-argument constructor, so the
         * compiler adds no no-argument constructor, and every instance must be built with a
         * detailInDate and a fittPrice.
         */
        public static class CarsKeepDetailPOListBean implements Serializable{
            /**
             * isEditable/setEditable expose the JavaBeans property editable, which starts true.
             */
            public boolean isEditable() {
                return isEditable;
            }

            public void setEditable(boolean editable) {
                isEditable = editable;
            }

            /**
             * 判断是否编辑
             */
            private boolean isEditable = true;
            /**
             * 判断是否展开
             */
            private boolean isExpand = true;
            private int corpId;
            private int detailId;
            private String detailInDate;
            /**
             * fittMoney is a long kept apart from fittPrice and fittNums, and nothing computes it
             * from them. With a price of 2.5 and 4 units it still holds whatever was set, or 0 if
             * never set.
             */
            private long fittMoney;

            /**
             * The Double argument is unboxed into the primitive fittPrice, so passing null throws
             * NullPointerException. For example, new CarsKeepDetailPOListBean(date, 12.5) stores
             * 12.5 and leaves the other fields at their defaults, with isEditable and isExpand
             * true.
             */
            public CarsKeepDetailPOListBean(String detailInDate, Double fittPrice) {
                this.detailInDate = detailInDate;
                this.fittPrice = fittPrice;
            }

            /**
             * Overload taking a primitive: a call with a double literal such as setFittPrice(3.0)
             * resolves here, while a Double variable resolves to the Double overload below. Both
             * write the same field.
             */
            public void setFittPrice(double fittPrice) {
                this.fittPrice = fittPrice;
            }

            private String fittName;
            private int fittNums;
            /**
             * A primitive double, so it is never null; getFittPrice boxes it into a Double on each
             * read.
             */
            private double fittPrice;
            private String fittUnit;
            private String keeDetailItem;
            private String keepNo;

            /**
             * isExpand/setExpand expose the property expand. Like editable it defaults to true,
             * while the other fields start at 0 or null.
             */
            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            public int getCorpId() {
                return corpId;
            }

            public void setCorpId(int corpId) {
                this.corpId = corpId;
            }

            /**
             * detailId reads 0 when unset, so a new entry not yet given an id looks the same as
             * one whose id is 0.
             */
            public int getDetailId() {
                return detailId;
            }

            public void setDetailId(int detailId) {
                this.detailId = detailId;
            }

            public String getDetailInDate() {
                return detailInDate;
            }

            public void setDetailInDate(String detailInDate) {
                this.detailInDate = detailInDate;
            }

            public long getFittMoney() {
                return fittMoney;
            }

            public void setFittMoney(long fittMoney) {
                this.fittMoney = fittMoney;
            }

            public String getFittName() {
                return fittName;
            }

            public void setFittName(String fittName) {
                this.fittName = fittName;
            }

            public int getFittNums() {
                return fittNums;
            }

            public void setFittNums(int fittNums) {
                this.fittNums = fittNums;
            }

            /**
             * Boxes the primitive field, so the result is never null; for a stored 12.5 it returns
             * Double 12.5.
             */
            public Double getFittPrice() {
                return fittPrice;
            }

            /**
             * Unboxes its argument, so null throws NullPointerException before the assignment and
             * the field keeps its previous value.
             */
            public void setFittPrice(Double fittPrice) {
                this.fittPrice = fittPrice;
            }

            public String getFittUnit() {
                return fittUnit;
            }

            public void setFittUnit(String fittUnit) {
                this.fittUnit = fittUnit;
            }

            public String getKeeDetailItem() {
                return keeDetailItem;
            }

            public void setKeeDetailItem(String keeDetailItem) {
                this.keeDetailItem = keeDetailItem;
            }

            /**
             * This keepNo is independent of the keepNo in ResultBean, and nothing copies one to
             * the other, so a detail entry can carry a different number.
             */
            public String getKeepNo() {
                return keepNo;
            }

            public void setKeepNo(String keepNo) {
                this.keepNo = keepNo;
            }
        }
    }
}
