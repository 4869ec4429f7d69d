/*
 * Builds and decodes the binary frames exchanged with a BLE seal lock. Lock and unlock commands
 * carry time, position and user ID plus a CRC8 byte. 19-byte operation replies and 10-byte
 * unsolicited frames are decoded, and outcomes go to a BLEOperateListener. makeOperateData encodes
 * whatever setOperateInfo last stored (zeros if it was never called) and keeps the lock model that
 * later replies are reported against. Each operation reply passes through saveOperateRecords,
 * which keeps a capped history and suppresses repeats within three seconds; unsolicited frames get
 * an acknowledgement built here and handed to the listener.
 */
package com.tt.ble.library.g7e6Device;

import com.clj.fastble.utils.BleLog;
import com.clj.fastble.utils.HexUtil;
import com.tt.ble.library.bean.BloockResultModel;
import com.tt.ble.library.constants.ErrorCode;
import com.tt.ble.library.constants.G7E6TTConstants;
import com.tt.ble.library.listener.BLEOperateListener;
import com.tt.ble.library.utils.CRC8Utils;
import com.tt.ble.library.utils.DateUtils;
import com.tt.ble.library.utils.G7E6Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class G7E6TTDevice {
    private BLEOperateListener mInitListener;
    private int mUserId;
    private double mLon;
    private double mLat;

    /**
     * Cleared and refilled on each decoded operation reply; the same map instance is handed to the
     * listener every time, so a listener that keeps the reference sees it change on the next
     * reply.
     */
    HashMap<String, String> lastTimeRes = new HashMap<>();
    /**
     * Reused like lastTimeRes, but for unsolicited frames; it is also passed by reference to the
     * listener.
     */
    HashMap<String, String> mInitiativeData = new HashMap<>();

    private BloockResultModel mLock;

    private static final int MAX_RECORDS = 500;
    private static final long DEDUP_WINDOW_MS = 3000;
    /**
     * Distinct reply hex strings in arrival order, capped at MAX_RECORDS by dropping the oldest;
     * getOperateRecords reads it.
     */
    private List<String> mRecords = new ArrayList<>();
    /**
     * Last time each reply hex string was seen, pruned to entries younger than DEDUP_WINDOW_MS;
     * only this map decides duplicates.
     */
    private HashMap<String, Long> mDedupTimes = new HashMap<>();

    public G7E6TTDevice(BLEOperateListener initListener) {
        mInitListener = initListener;
    }

    public void setOperateInfo(int userId, double lon, double lat) {
        mUserId = userId;
        mLon = lon;
        mLat = lat;
    }

    /**
     * The model passed here becomes mLock and is used by every later reply callback until the next
     * command is built.
     */
    public byte[] makeOperateData(String operateType, BloockResultModel currentLock) {
        mLock = currentLock;

        long time = G7E6Utils.getTimeByUnix();
        // The same Unix time is written into the frame and, formatted, into the lock model, so
        // both carry an identical timestamp.
        byte[] bytesTime = G7E6Utils.intToByteArray(time, 4);
        // Scaled by 10000 and rounded to the nearest integer into 3 bytes, e.g. 116.3975 becomes 1163975.
        // Rounding keeps the last unit when the double product lands just below the integer.
        byte[] bytesLon = G7E6Utils.intToByteArray((int) Math.round(mLon * 10000), 3);
        byte[] bytesLat = G7E6Utils.intToByteArray((int) Math.round(mLat * 10000), 3);
        // User ID takes 4 bytes, so the fields total 4 + 3 + 3 + 4 = 14 bytes after the operation
        // byte.
        byte[] bytesUserId = G7E6Utils.intToByteArray(mUserId, 4);
        //记录本次操作的用户信息
        mLock.setLon(mLon);
        mLock.setLat(mLat);
        mLock.setUserId(mUserId);
        mLock.setTime(DateUtils.formatDateYYYYMMDDHHMMSS(G7E6Utils.convertTimeMills(time)));
        // Any type other than "lock" falls back to '7'; the char is cast to a byte, giving the
        // ASCII code 0x31 or 0x37.
        char operatePDU = '7';
        if (operateType.equals("lock")) {
            operatePDU = '1';
        }
        // 17 bytes in total: start byte, length byte, then 15 bytes (operation 1, time 4,
        // longitude 3, latitude 3, user 4), which is the value written as 0x0F.
        byte[] orchestration = ByteBuffer.allocate(17).order(ByteOrder.BIG_ENDIAN)
                .put((byte) 0x01) //开始字节
                .put((byte) 0x0F) //数据长度
                .put((byte) operatePDU) //操作字节 //1和7
                .put(bytesTime) //时间戳
                .put(bytesLon) //经度
                .put(bytesLat) //纬度
                .put(bytesUserId) //用户ID
                .array();

        BleLog.w("准备下发的"+(operateType.equals("lock") ? '施' : '解')+"封指令是"+HexUtil.formatHexString(orchestration));

        // CRC8 is computed over the 17 bytes before it is appended, so the final frame is 18 bytes
        // with the checksum last.
        byte crcData = CRC8Utils.calcCrc(orchestration);
        String crcInfo = G7E6Utils.btye2HexString(crcData);

        BleLog.e("准备下发的"+(operateType.equals("lock") ? '施' : '解')+"封指令的CRC8值是-->" + crcInfo);

        orchestration = ByteBuffer.allocate(orchestration.length + 1)
                .put(orchestration)
                .put(crcData)
                .array();
        String tp = HexUtil.formatHexString(orchestration);
        G7E6TTConstants.saveTempCommand(tp);
        BleLog.e("最终下发的完整指令是-->" + tp);
        return orchestration;
    }

    //处理各种情况，在这里告知接入方
    public void dealCommunicateData(byte[] responseData) {
        // Java bytes are signed, so a status of 0x80 reads as -128 and 0x90 as -112; the switch
        // cases below are written as these negative values.
        byte status = responseData[2]; //本次操作的结果状态
        int responseLength = responseData[1];//数据长度

        BleLog.w("dealCommunicateData：length-"+responseData.length+"-responseData[1]-"+responseData[1]+"-responseData[2]-"+responseData[2]);

        // Only two shapes are handled: 19-byte operation replies and 10-byte frames whose length
        // byte is 7; any other frame is dropped without a callback.
        if (responseData.length == 19) {//施封解封操作的返回是19个字节

            //先保存记录，再处理数据
            String hexData = HexUtil.encodeHexStr(responseData);
            // The record is stored before dispatch, so every 19-byte reply is logged, including
            // failures and unrecognised statuses. A duplicate within the window is not dispatched again.
            if (saveOperateRecords(false, hexData)) {
                return;
            }

            BleLog.w("解析数据-本次操作结果是：" + status + "~" +G7E6Utils.btye2HexString(status));
            BleLog.w("解析数据-最终的数据长度是："+responseLength);
            // Statuses not listed fall to default, which returns after the reply has been recorded
            // but without any callback.
            switch (status){
                case -128:
                case -112:
                    //施封成功或解封成功
                    __parseTTResponseData(responseData);

                    if(mInitListener != null){
                        // Both success statuses share this branch, so the status byte is checked
                        // again to choose between the lock and unlock code.
                        mInitListener.operate(responseData[2] == -128 ? ErrorCode.LOCK_SUCCESS : ErrorCode.UNLOCK_SUCCESS, mLock);
                    }
                    return;
                case -127:
                case -111:
                    //重复施封或重复解封
                    BleLog.w("解析数据-本次操作是重复解封或者施嵌：");
                    __parseTTResponseData(responseData);

                    if(mInitListener != null){
                        // Repeat replies also decode the previous-operation data, so the listener
                        // gets getDeviceCacheData before this operate call.
                        mInitListener.operate(responseData[2] == -127 ? ErrorCode.LOCK_REPEAT : ErrorCode.UNLOCK_REPEAT, mLock);
                    }
                    return;
                case -126:
                    BleLog.w("锁没有插好，施嵌失败");
                    if(mInitListener != null){
                        mInitListener.operate(ErrorCode.LOCK_FAIL_1, mLock);
                    }
                    return;
                case -125:
                    BleLog.w("电压过低，不能施封");
                    if(mInitListener != null){
                        mInitListener.operate(ErrorCode.LOCK_FAIL_2, mLock);
                    }
                    return;
                case -124:
                    BleLog.w("锁异常：非法拆壳，不予施封");
                    if(mInitListener != null){
                        mInitListener.operate(ErrorCode.LOCK_FAIL_3, mLock);
                    }
                    return;
                case -123:
                    BleLog.w("锁异常：应急开锁，不予施封");
                    if(mInitListener != null){
                        mInitListener.operate(ErrorCode.LOCK_FAIL_4, mLock);
                    }
                    return;
                case -122:
                    BleLog.w("锁剪断报警，不予施封");
                    if(mInitListener != null){
                        mInitListener.operate(ErrorCode.LOCK_FAIL_5, mLock);
                    }
                    return;
                case -121:
                    BleLog.w("锁打开报警，不予施封");
                    if(mInitListener != null){
                        mInitListener.operate(ErrorCode.LOCK_FAIL_6, mLock);
                    }
                    return;
                case -110:
                    BleLog.w("锁处于打开状态时解封");
                    if(mInitListener != null){
                        mInitListener.operate(ErrorCode.UNLOCK_FAIL_1, mLock);
                    }
                    return;
                case -109:
                    BleLog.w("锁处于打开状态时解封");
                    if(mInitListener != null){
                        mInitListener.operate(ErrorCode.UNLOCK_FAIL_2, mLock);
                    }
                    return;
                case -108:
                    BleLog.w("锁异常：非法拆壳，不予解封");
                    if(mInitListener != null){
                        mInitListener.operate(ErrorCode.UNLOCK_FAIL_3, mLock);
                    }
                    return;
                case -107:
                    BleLog.w("锁异常：应急开锁，不予解封");
                    if(mInitListener != null){
                        mInitListener.operate(ErrorCode.UNLOCK_FAIL_4, mLock);
                    }
                    return;
                case -106:
                    BleLog.w("锁打开报警，不予解封");
                    if(mInitListener != null){
                        mInitListener.operate(ErrorCode.UNLOCK_FAIL_6, mLock);
                    }
                    return;
                case -105:
                    BleLog.w("UNLOCK_FAIL_7");
                    if(mInitListener != null){
                        mInitListener.operate(ErrorCode.UNLOCK_FAIL_7, mLock);
                    }
                    return;
                case -104:
                    BleLog.w("锁剪断报警，不予解封");
                    if(mInitListener != null){
                        mInitListener.operate(ErrorCode.UNLOCK_FAIL_5, mLock);
                    }
                    return;
                default:
                    return;
            }

        }else if(responseData.length == 10 && responseLength == 7){//主动上传的数据
            //可能是心跳数据或者报警数据
            __parseTTInitiativeData(responseData);
        }
    }

    /**
     * Decodes the previous operation carried in a reply: time at bytes 3–6, longitude 7–9,
     * latitude 10–12, user ID 13–16, then a flag byte.
     */
    private void __parseTTResponseData(byte[] responseData) {
        //上次操作时间
        long time = G7E6Utils.bytesToInt(Arrays.copyOfRange(responseData, 3, 7));
        String timeS = DateUtils.formatDateYYYYMMDDHHMMSS(G7E6Utils.convertTimeMills(time));
        BleLog.w("解析数据-上次操作时间是："+time+"===="+timeS);

        //上次操作经纬度
        int lon = G7E6Utils.bytesToInt(Arrays.copyOfRange(responseData, 7, 10));
        int lat = G7E6Utils.bytesToInt(Arrays.copyOfRange(responseData, 10, 13));
        BleLog.w("解析数据-上次操作经纬度是："+ lon + "====" + lat);

        //上次操作用户ID
        int userId = G7E6Utils.bytesToInt(Arrays.copyOfRange(responseData, 13, 17));
        BleLog.w("解析数据-上次用户是："+ userId);

        // For a 19-byte reply this is index 17, the byte right after the user ID; the last byte is
        // not read here.
        int endIndex = responseData.length - 2;

        //倒数第二个字节的bit0是上次操作类型，bit1是打开报警
        byte[] bitField = G7E6Utils.byteToBytes(responseData[endIndex]);
        // Index 7 of the array from byteToBytes is what the log calls bit0 (operation type) and
        // index 6 is what it calls bit1 (open alarm).
        byte opStatus = bitField[7];
        byte alarm = bitField[6];
        BleLog.w("解析数据-上次操作类型是：bit1位是："+ alarm + "(bit1：  1  打开报警)--bit0位是："+ opStatus +"<---(0 表示解封, bit0:1 表示施封)");

        BleLog.w("解析数据-本次操作类型是："+ responseData[2]);

        // Without a lock model there is no device name to report, so decoding stops after logging
        // and no cache callback is made.
        if(mLock == null){
            return;
        }

        lastTimeRes.clear();
        lastTimeRes.put("operateDevice", mLock.getLocalName());
        lastTimeRes.put("operateTime", timeS);
        lastTimeRes.put("operateLat", lat+"");
        lastTimeRes.put("operateLon", lon+"");
        // Any non-zero flag maps to "1" (locked) and zero maps to "2" (unlocked).
        lastTimeRes.put("operateType",opStatus != 0 ? "1" : "2");
        lastTimeRes.put("operateUserId", userId+"");
        lastTimeRes.put("isOpenAlarm", alarm+"");

        if(mInitListener != null){
            mInitListener.getDeviceCacheData(lastTimeRes);
        }

        BleLog.w("解析数据-最终组装的上次操作的数据是："+lastTimeRes.toString());
    }

    /**
     * Reads the lock state from the advertised manufacturer data; for a 10-byte array the byte at
     * index 6 is used.
     */
    public int parseInitData(BloockResultModel responseData) {
        //锁具状态 获取数组倒数第四位数据
        byte[] dataList = HexUtil.hexStringToBytes(responseData.getManufacturer());
        byte lockByte = dataList[dataList.length - 4];
        return __getLockStatus(lockByte);
    }
    /**
     * Maps a status byte to a code through its high part; all listed cases are multiples of 16,
     * and any unlisted value yields 0.
     */
    private int __getLockStatus(byte lockByte) {
        int highT = G7E6Utils.getHighBit(lockByte);
        BleLog.d("得到一开始的锁状态"+highT);
        int lockStatus = 0;
        switch (highT) {
            case 128:
                //0x80：开锁成功
            case 16:
                //0x10：闭锁成功
            case 32:
                //0x20：锁反弹
            case 48:
                //0x30：锁到位
            case 144:
                //0x90：开锁异常：非法拆壳
            case 160:
                //0xA0：开锁异常：应急开锁
            case 64:
                //0x40：闭锁异常：非法拆壳
            case 80:
                //0x50：闭锁异常：应急开锁
            case 96:
                //0x60：锁剪断报警
                lockStatus = highT;
                break;
            // For 0x70 the result is 0 plus the low part, so a low part of 0 is indistinguishable
            // from an unrecognised status.
            case 112:
                //0x70：锁异常，取低4位
                int status = G7E6Utils.getLowBit(lockByte);
                lockStatus += status;
                break;
        }
        return lockStatus;
    }

    /**
     * Unsolicited frame layout as read here: type at byte 2, lock status at byte 4, time at bytes
     * 5–8.
     */
    private void __parseTTInitiativeData(byte[] initiativeData) {
        BleLog.e("准备解析锁主动上传的数据可能是（心跳、报警）===请看下面，解析过程：>\n\r解析(报警/心跳)-" + initiativeData[2] + "====" + G7E6Utils.btye2HexString(initiativeData[2]) + "(1,5)");

        long time = G7E6Utils.bytesToInt(Arrays.copyOfRange(initiativeData, 5, 9));
        String timeS = DateUtils.formatDateYYYYMMDDHHMMSS(G7E6Utils.convertTimeMills(time));
        BleLog.w("解析(报警/心跳)-锁主动上传的时间是：" + time + "====" + timeS);

        byte byteLockS = initiativeData[4];

        //返回锁状态说明
        int lockStatus = __getLockStatus(byteLockS);

        BleLog.w("解析(报警/心跳)-锁主动上传的锁的状态是：" + G7E6Utils.btye2HexString(byteLockS) + "=====" + lockStatus);
        mInitiativeData.clear();
        // mInitiativeData was just cleared, so with no lock model the "responsiveDevice" key is
        // absent rather than empty.
        if (mLock != null) {

            mInitiativeData.put("responsiveDevice", mLock.getLocalName());
        }

        mInitiativeData.put("responsiveTime", timeS);
        // A status code of 0 (unknown, or 0x70 with low part 0) is reported as "2"; every other
        // code is reported as "1".
        mInitiativeData.put("responsiveDeviceStatus", lockStatus == 0 ? "2" : "1");
        mInitiativeData.put("responsiveType", initiativeData[2] + "");//响应类型

        BleLog.w("解析(报警/心跳)-最终组装的锁主动响应的数据是：" + mInitiativeData);

        // The acknowledgement carries the phone's current time, not the time the lock sent.
        byte[] sendBackTime = G7E6Utils.intToByteArray(G7E6Utils.getTimeByUnix(), 4);

        //回复指令：开始字节、数据长度、类型、时间戳、CRC8
        byte[] needResponseBytes = ByteBuffer.allocate(7).order(ByteOrder.BIG_ENDIAN)
                .put((byte) 0x01)
                .put((byte) 0x05)
                .put((byte) initiativeData[2])
                .put(sendBackTime)
                .array();
        byte crcData = CRC8Utils.calcCrc(needResponseBytes);
        String crcInfo = G7E6Utils.btye2HexString(crcData);

        needResponseBytes = ByteBuffer.allocate(needResponseBytes.length + 1)
                .put(needResponseBytes)
                .put(crcData)
                .array();

        BleLog.e(crcInfo + "最终准备下发的响应的完整指令是-->" + HexUtil.formatHexString(needResponseBytes) + "\n\r==================解析完成====");

        // The reply bytes are only built here; sending them is left to the listener.
        if (mInitListener != null) {

            mInitListener.initiativeData(mInitiativeData, needResponseBytes);
        }
    }


    /**
     * 保存蓝牙操作记录，方便SDK进行重复数据过滤
     *
     * @return true - 传入的这条数据，是重复的数据，不需要处理； false - 传入的数据，是新的数据，需要进一步处理
     */
    public boolean saveOperateRecords(boolean isClear, String hexDataInfo) {

        // Clearing happens before the check, so a call with isClear true never reports the passed
        // data as a duplicate.
        if(isClear){
            mRecords.clear();
            mDedupTimes.clear();
        }

        long now = System.currentTimeMillis();

        // Linear search over up to 500 strings; a repeat is not re-added even after its dedup
        // window has passed.
        if (!mRecords.contains(hexDataInfo)) {
            mRecords.add(hexDataInfo);

            while (mRecords.size() > MAX_RECORDS) {
                mRecords.remove(0);
            }
        }

        // put stores the new time and returns the previous one, so a duplicate also refreshes its
        // own window. With the same reply at 0, 2000 and 4500 ms, the second call is a duplicate
        // (2000 < 3000) and the third is too (2500 since the refresh).
        Long lastTime = mDedupTimes.put(hexDataInfo, now);
        boolean duplicate = (lastTime != null && (now - lastTime) < DEDUP_WINDOW_MS);

        // Prunes expired entries after the check; the entry just stored has age 0 and always
        // survives.
        Iterator<Map.Entry<String, Long>> it = mDedupTimes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Long> e = it.next();
            if ((now - e.getValue()) >= DEDUP_WINDOW_MS) {
                it.remove();
            }
        }
        return duplicate;
    }

    /**
     * Returns the current time followed by each record, comma-separated; with no records only the
     * time remains, because the final comma is cut off.
     */
    public String getOperateRecords() {
        String currentTime = DateUtils.formatDateConnective(System.currentTimeMillis());
        StringBuilder builder = new StringBuilder();
        builder.append(currentTime).append(",");
        for (String record : mRecords) {
            builder.append(record).append(",");
        }
        String targetInfo = builder.toString();
        return targetInfo.substring(0, targetInfo.length() - 1);
    }
}
