/*
 * Builds the checksummed command frames sent to a seal device over BLE and parses the frames the
 * device sends back. Each outgoing frame has a two-byte header, a payload and a trailing XOR byte
 * from SerialVerifyUtils seeded with 0x01. The seal/unseal and auth frames are AES-encrypted,
 * while init, query and reply frames go out plain. A make* call stores the lock model in mLock,
 * and dealCommunicateData later decodes AAD1/AAD2/AAD3/AAD5/AAD8 answers against that model. It
 * acknowledges some of them with AAB2/AAB3 frames and reports ErrorCode values to the listeners.
 */
package com.tt.ble.library.g7e6Device;

import com.clj.fastble.utils.BleLog;
import com.clj.fastble.utils.HexUtil;
import com.tt.ble.library.GEBLECoreHelper;
import com.tt.ble.library.bean.BloockResultModel;
import com.tt.ble.library.constants.ErrorCode;
import com.tt.ble.library.constants.G7E6TTConstants;
import com.tt.ble.library.listener.BLEOperateListener;
import com.tt.ble.library.utils.AESUtils;
import com.tt.ble.library.utils.DateUtils;
import com.tt.ble.library.utils.G7E6Utils;
import com.tt.ble.library.utils.SerialVerifyUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;

public class G7E6LFDevice {
    /**
     * Receives most results from dealCommunicateData, and each call on it is skipped when it is
     * null.
     */
    private BLEOperateListener mInitListener;
    private G7E6TTDevice mTTLockUtils;
    /**
     * May be null, in which case the AAB2/AAB3 acknowledgements are built and logged but not
     * written.
     */
    private GEBLECoreHelper mHelper;
    /**
     * Set by the first valid AAD1 result and never cleared in this class, so each instance reports
     * at most one successful operation result. Later AAD1 frames take the failure branch.
     */
    private boolean mAckSend;
    private int mUserId;
    private double mLon;
    private double mLat;
    /**
     * Lock model of the latest make* call. dealCommunicateData reads and updates it, so a response
     * is attributed to the lock whose command was built last, and AAD8 handling creates a fresh
     * model if none was set.
     */
    private BloockResultModel mLock;
    /**
     * Last-operation record filled by AAD1 and handed to getDeviceCacheData. AAD3 adds its
     * counters to the same map without clearing it, so anyone holding the map sees them too.
     */
    HashMap<String, String> lastTimeRes = new HashMap();

    public G7E6LFDevice(BLEOperateListener initListener, G7E6TTDevice TTLockUtils, GEBLECoreHelper helper) {
        mInitListener = initListener;
        mTTLockUtils = TTLockUtils;
        mHelper = helper;
    }

    /**
     * Reads state from the last byte of the manufacturer data as split by G7E6Utils.byteToBytes,
     * using elements 0, 1, 2 and 4. Generation is element1 × 2 + element2 + 1, so elements 1 and 0
     * give 3, and element 2 also feeds the power state. Needs a non-empty manufacturer string.
     */
    public void parseInitData(BloockResultModel res) {
        // 状态位取自厂商数据的最后一个字节
        byte[] byteman = HexUtil.hexStringToBytes(res.getManufacturer());
        byte[] statebytes = G7E6Utils.byteToBytes(byteman[byteman.length - 1]);
        res.setStateInit(statebytes[0]);
        res.setGeneration(statebytes[1] * 2 + statebytes[2] + 1);
        // 是否上报版本信息
        res.setCanCheckVersion(statebytes[4] == 1);
        res.setPowerState(statebytes[2]);
    }

    /**
     * The values are only stored here and go into the next makeOperateData frame, so until this is
     * called all three are zero.
     */
    public void setOperateInfo(int userId, double lon, double lat) {
        mUserId = userId;
        mLon = lon;
        mLat = lat;
    }

    public byte[] makeOperateData(BloockResultModel lock) {
        mLock = lock;
        // Unix time from G7E6Utils, written as 4 bytes. The same value, converted, is stored on
        // the lock as a formatted time.
        long currentTimeMills = G7E6Utils.getTimeByUnix();
        byte[] timeByte = G7E6Utils.intToByteArray(currentTimeMills, 4);
        // Scaled by 10000 and rounded to the nearest integer to fit 3 bytes. For example, 120.5 gives
        // 1205000 = 0x126308. Three bytes hold up to 16777215.
        byte[] lonBytes = G7E6Utils.intToByteArray((int) Math.round(mLon * 10000), 3);
        byte[] latBytes = G7E6Utils.intToByteArray((int) Math.round(mLat * 10000), 3);
        // The user id is packed into 3 bytes like the coordinates.
        byte[] userIdBytes = G7E6Utils.intToByteArray(mUserId, 3);
        mLock.setLon(mLon);
        mLock.setLat(mLat);
        mLock.setUserId(mUserId);
        mLock.setTime(DateUtils.formatDateYYYYMMDDHHMMSS(G7E6Utils.convertTimeMills(currentTimeMills)));

        // Layout: header AAB1 (2) + time (4) + lon (3) + lat (3) + user (3) = 15 bytes, and the
        // XOR byte makes 16. AAD1 replies carry these fields at the same offsets.
        byte[] command = ByteBuffer.allocate(15).order(ByteOrder.BIG_ENDIAN)
                .putShort((short) 0xAAB1).put(timeByte).put(lonBytes)
                .put(latBytes).put(userIdBytes).array();
        BleLog.w("准备下发的 施 / 解封指令是" + HexUtil.formatHexString(command));
        byte xor = SerialVerifyUtils.getXORValue((byte) 0x01, command);
        byte[] finalCommand = ByteBuffer.allocate(command.length + 1).put(command).put(xor).array();
        String commandStr = HexUtil.formatHexString(finalCommand);
        // The saved hex is the plain 16-byte frame from before encryption.
        G7E6TTConstants.saveTempCommand(commandStr);
        BleLog.e("最终下发的完整的施解封指令是-->" + commandStr);
        try {
            // Encryption replaces the returned bytes. If it throws, the exception is logged and
            // the frame built above is returned as it is.
            finalCommand = AESUtils.getInstance().encryptHexV2(finalCommand);
            BleLog.e("最终下发的完整施解指令加密后是-->" + HexUtil.formatHexString(finalCommand));
        }catch (Exception e){
            BleLog.e("加密异常-->" + e.getMessage());
        }
        return finalCommand;
    }

    /**
     * Acknowledges an AAD1 or AAD2 result with AAB2, then 0xAA or 0xAB, then the XOR byte, four
     * bytes in all and unencrypted. Both callers here pass true.
     */
    private void sendReplyOperateData(boolean isSuccess) {
        byte[] command = ByteBuffer.allocate(3).order(ByteOrder.BIG_ENDIAN).
                putShort((short) 0xAAB2).
                put(isSuccess ? (byte) 0xAA : (byte) 0xAB).array();
        byte xor = SerialVerifyUtils.getXORValue((byte) 0x01, command);
        byte[] finalCommand = ByteBuffer.allocate(command.length + 1).put(command).put(xor).array();
        BleLog.e("回复蓝嵌已收到操作结果-->AAB2-->" + HexUtil.formatHexString(finalCommand));
        if (mHelper != null) {
            mHelper.writeReply2BLE(finalCommand, "AAB2");
        }
    }

    /**
     * Has the same four-byte shape as sendReplyOperateData but uses header AAB3, and acknowledges
     * AAD3 state frames.
     */
    private void sendReplyStateData(boolean isSuccess) {
        byte[] command = ByteBuffer.allocate(3).order(ByteOrder.BIG_ENDIAN).
                putShort((short) 0xAAB3).
                put(isSuccess ? (byte) 0xAA : (byte) 0xAB).array();
        byte xor = SerialVerifyUtils.getXORValue((byte) 0x01, command);
        byte[] finalCommand = ByteBuffer.allocate(command.length + 1).put(command).put(xor).array();
        BleLog.e("回复蓝嵌已收到状态数据包-->AAB3-->" + HexUtil.formatHexString(finalCommand));
        if (mHelper != null) {
            mHelper.writeReply2BLE(finalCommand, "AAB3");
        }
    }

    /**
     * Header AAB5 followed by a fixed 16-byte sequence gives 18 bytes, or 19 with the XOR byte.
     * Unlike the operate frame, it is returned unencrypted, and the device answers with AAD5.
     */
    public byte[] makeInitData(BloockResultModel lock) {
        mLock = lock;
        byte[] command = ByteBuffer.allocate(18).order(ByteOrder.BIG_ENDIAN)
                .putShort((short) 0xAAB5)
                .put(new byte[]{(byte) 0xa0, (byte) 0xa1, (byte) 0xa2, (byte) 0xa3, (byte) 0xa4
                        , (byte) 0xa5, (byte) 0xa6, (byte) 0xa7, (byte) 0xa8, (byte) 0xa9, (byte) 0xaa
                        , (byte) 0xab, (byte) 0xac, (byte) 0xad, (byte) 0xae, (byte) 0xaf})
                .array();
        BleLog.w("准备下发的 初始化指令是" + HexUtil.formatHexString(command));
        byte xor = SerialVerifyUtils.getXORValue((byte) 0x01, command);
        byte[] finalCommand = ByteBuffer.allocate(command.length + 1).put(command).put(xor).array();
        String commandStr = HexUtil.formatHexString(finalCommand);
        G7E6TTConstants.saveTempCommand(commandStr);
        BleLog.e("最终下发的完整的初始化指令是-->" + commandStr);
        return finalCommand;
    }

    /**
     * The frame is AAB8, the requested info type and the XOR byte. The device answers with AAD8,
     * whose byte 2 carries the type.
     */
    public byte[] makeQueryDeviceInfoData(BloockResultModel lock, byte infoType) {
        mLock = lock;
        byte[] command = ByteBuffer.allocate(3).order(ByteOrder.BIG_ENDIAN).
                putShort((short) 0xAAB8)
                .put(infoType).array();
        BleLog.w("准备下发的 请求设备信息指令是" + HexUtil.formatHexString(command));
        byte xor = SerialVerifyUtils.getXORValue((byte) 0x01, command);
        byte[] finalCommand = ByteBuffer.allocate(command.length + 1).put(command).put(xor).array();
        String commandStr = HexUtil.formatHexString(finalCommand);
        G7E6TTConstants.saveTempCommand(commandStr);
        BleLog.e("最终下发的完整的请求设备信息指令是-->" + commandStr);
        return finalCommand;
    }

    public byte[] makeAuthData() {
        // Sixteen bytes: header AACA, thirteen zero bytes, and index 15 left for the checksum.
        ByteBuffer command = ByteBuffer.allocate(16).order(ByteOrder.BIG_ENDIAN)
                .putShort((short) 0xAACA);
        for (int i = 0; i < 13; i++) {
            command.put((byte) 0x00);
        }
        // The checksum over bytes 0..14 is assigned to dealCmd[15] inside the log call below. If
        // that log statement is removed, the frame goes out with a zero last byte.
        byte[] dealCmd = command.array();
        // 最后一个字节写入异或校验值
        BleLog.w("准备下发的 鉴权明文(异或校验0x" +
                G7E6Utils.btye2HexString(
                        dealCmd[15] = SerialVerifyUtils.getXORValue((byte) 0x01,
                                Arrays.copyOfRange(dealCmd, 0, dealCmd.length - 1))) + ")是" +
                HexUtil.formatHexString(dealCmd));
        // Returns null when encryption throws, so callers must handle a null frame.
        try {
            byte[] finalCommand = AESUtils.getInstance().encryptHexV2(dealCmd);
            BleLog.e("最终下发的完整鉴权指令加密后是-->" + HexUtil.formatHexString(finalCommand));
            return finalCommand;
        } catch (Exception e) {
            BleLog.e("鉴权加密异常-->" + e.getMessage());
        }
        return null;
    }

    /**
     * Needs at least three bytes, since bytes 0–2 are read before any length check. The checksum
     * is the XOR of every byte but the last, compared with the last byte. Valid AAD1, AAD2 and
     * AAD3 frames are acknowledged before duplicate filtering, so a resent frame is still
     * acknowledged even though it is not processed again.
     */
    public void dealCommunicateData(byte[] keyBytes, BLEOperateListener operateListener) {
        int dataLen = keyBytes.length;
        BleLog.w("解析数据-e6蓝嵌结果--数据长度是：" + dataLen + "~" + G7E6Utils.btye2HexString(keyBytes[2]));
        byte xor = SerialVerifyUtils.getXORValue((byte) 0x01,
                Arrays.copyOfRange(keyBytes, 0, keyBytes.length - 1));
        // The header is narrowed to short so it matches the (short) case labels. 0xAAD1 as a short
        // is negative, so an unnarrowed int of 43729 would never equal it.
        short wordFirst = (short) G7E6Utils.wordToInt(keyBytes[0], keyBytes[1]);
        if (wordFirst == (short) 0xAAD1
                && (keyBytes.length == 16 || keyBytes.length == 17)
                && xor == keyBytes[keyBytes.length - 1]
        ) {
            sendReplyOperateData(true);
        } else if (wordFirst == (short) 0xAAD2
                && keyBytes.length == 4
                && xor == keyBytes[keyBytes.length - 1]
        ) {//AAD2 解封或施封失败信息
            sendReplyOperateData(true);
        } else if (wordFirst == (short) 0xAAD3
                && keyBytes.length == 8
                && xor == keyBytes[keyBytes.length - 1]
        ) {
            sendReplyStateData(true);
        }

        // Every frame except AAD8, AAD5 included, is offered to saveOperateRecords as hex. When
        // that returns true, the frame counts as a repeat and handling stops here.
        if (wordFirst != (short) 0xAAD8
                && mTTLockUtils.saveOperateRecords(false
                , HexUtil.encodeHexStr(keyBytes))) {
            BleLog.e("解析数据-收到重复的操作结果/状态包（AAD1/AAD2/AAD3），已过滤：" + HexUtil.encodeHexStr(keyBytes));
            return;
        }
        String operateTime;
        int userId, lat, lon, operationType;
        // Headers not listed below fall through without any callback.
        switch (wordFirst) {
            case (short) 0xAAD2://AAD2 解封或施封失败信息
                BleLog.e("解析数据--施封或解封失败--》AAD2");
                if (keyBytes.length != 4
                        || xor != keyBytes[keyBytes.length - 1]
                ) break;
                // Byte 2 is the failure reason: 0xB1 reports a decryption failure and 0xB2 an
                // execution failure. Any other value produces no callback.
                if (keyBytes[2] == (byte) 0xb1) {
                    BleLog.e("解析数据--施封或解封失败--》AAD2---0xB1：解密校验不通过");
                    if (mInitListener != null) {
                        mInitListener.operate(ErrorCode.LL_DECRYPTION_F, mLock);
                    }
                } else if (keyBytes[2] == (byte) 0xb2) {
                    // The lock's initial state decides the direction: 0 or 64 means the failed
                    // operation was an unseal, and any other value means a seal. For example, a
                    // state of 96 gives LL_LOCK_F.
                    if (mLock.getStateInit() != 0
                            && mLock.getStateInit() != 64
                    ) {
                        BleLog.e("解析数据--施封或解封失败--》AAD2---0xB2：执行施封失败"
                                + mLock.getStateInit());
                        if (mInitListener != null) {
                            mInitListener.operate(ErrorCode.LL_LOCK_F, mLock);
                        }
                    } else {
                        BleLog.e("解析数据--施封或解封失败--》AAD2---0xB2：执行解封失败"
                                + mLock.getStateInit());
                        if (mInitListener != null) {
                            mInitListener.operate(ErrorCode.LL_UNLOCK_F, mLock);
                        }
                    }
                }
                break;
            case (short) 0xAAD5://AAD5 初始化结果信息
                BleLog.e("接收蓝嵌的初始化结果--》AAD5");
                // Any frame that is not exactly 4 bytes with a matching checksum counts as an init
                // failure, and so does any byte 2 other than 0xAA.
                if (keyBytes.length == 4
                        && xor == keyBytes[keyBytes.length - 1]
                ) {
                    if (keyBytes[2] == (byte) 0xaa) {
                        BleLog.e("解析数据--初始化成功--》AAD5---0xAA");
                        if (mInitListener != null) {
                            mInitListener.operate(ErrorCode.LL_INIT_T, mLock);
                        }
                    } else {
                        BleLog.e("解析数据--初始化失败--》AAD5---0xAB");
                        if (mInitListener != null) {
                            mInitListener.operate(ErrorCode.LL_INIT_F, mLock);
                        }
                    }
                } else {
                    BleLog.e("接收蓝嵌的初始化结果--》信息的xor不对");
                    if (mInitListener != null) {
                        mInitListener.operate(ErrorCode.LL_INIT_F, mLock);
                    }
                }
                break;
            case (short) 0xAAD1://AAD1 操作结果信息
                // 结果只处理一次，重复或校验失败均按失败上报
                if ((keyBytes.length == 16 || keyBytes.length == 17)
                        && xor == keyBytes[keyBytes.length - 1]
                        && !mAckSend
                ) {
                    mAckSend = true;
                    // The fields mirror the AAB1 layout: time at bytes 2–5, lon at 6–8, lat at
                    // 9–11 and user at 12–14. Coordinates stay as scaled integers, so 120.5 comes
                    // back as 1205000.
                    long operateTimeNum = G7E6Utils.bytesToInt(
                            Arrays.copyOfRange(keyBytes, 2, 6));
                    operateTime = DateUtils.formatDateYYYYMMDDHHMMSS(
                            G7E6Utils.convertTimeMills(operateTimeNum));
                    BleLog.w("解析数据-上次操作时间是：" + operateTimeNum + "====" + operateTime);
                    lon = G7E6Utils.bytesToInt(Arrays.copyOfRange(keyBytes, 6, 9));
                    lat = G7E6Utils.bytesToInt(Arrays.copyOfRange(keyBytes, 9, 12));
                    BleLog.w("解析数据-上次操作经纬度是：" + lon + "====" + lat);
                    userId = G7E6Utils.bytesToInt(Arrays.copyOfRange(keyBytes, 12, 15));
                    BleLog.w("解析数据-上次用户是：" + userId);
                    int lockState;
                    // lockState is the opposite of the value stored on the model. A locked model
                    // gives lockState 1 and stateLock 2, and an unlocked one gives lockState 2 and
                    // stateLock 1.
                    if (mLock.isLock()) {
                        lockState = 1;
                        mLock.setStateLock(2);
                    } else {
                        lockState = 2;
                        mLock.setStateLock(1);
                    }
                    BleLog.w("解析数据-锁的初始状态 锁初始状态 0 关锁状态 1开锁状态(TT TU 64施封态 96解封态)：："
                            + mLock.getStateInit() + "--设置完的状态 1,施封；2，解封--"
                            + lockState);
                    // In a 17-byte frame, byte 15 holds the operation type, read at element 7 of
                    // byteToBytes. A 0 is mapped to 2 so the type uses the same 1/2 values as
                    // lockState. A 16-byte frame has no such byte and falls back to lockState.
                    if (keyBytes.length == 17) {
                        operationType = G7E6Utils.byteToBytes(keyBytes[15])[7];
                        BleLog.w("解析数据-上次操作类型是：" + operationType + "<--(bit0: " +
                                "0 表示解封, bit0:1 表示施封)");
                        if (operationType == 0) {
                            operationType = 2;
                        }
                    } else {
                        operationType = lockState;
                    }
                    if (mLock == null) break;
                    // The record is rebuilt for each result, which drops any AAD3 counters added
                    // before.
                    lastTimeRes.clear();
                    lastTimeRes.put("operateDevice", mLock.getMac());
                    lastTimeRes.put("operateTime", operateTime);
                    lastTimeRes.put("operateLat", lat + "");
                    lastTimeRes.put("operateLon", lon + "");
                    lastTimeRes.put("operateType", operationType + "");
                    lastTimeRes.put("operateUserId", userId + "");
                    lastTimeRes.put("powerState", mLock.getPowerState() + "");
                    lastTimeRes.put("generation", mLock.getGeneration() + "");
                    BleLog.w("解析数据-最终组装的上次操作的数据是：" + lastTimeRes.toString());
                    if (operateListener != null) {
                        // Success goes to the per-call operateListener: an initial state of 64
                        // reports an unseal, and anything else reports a seal.
                        if(mLock.getStateInit() == 64){
                            operateListener.operate(ErrorCode.UNLOCK_SUCCESS, mLock);
                        }else {
                            operateListener.operate(ErrorCode.LOCK_SUCCESS, mLock);
                        }
                    }
                    // The record is delivered before LL_RESPONSE_T is reported.
                    if (mInitListener != null) {
                        mInitListener.getDeviceCacheData(lastTimeRes);
                    }
                    if (mInitListener != null) {
                        mInitListener.operate(ErrorCode.LL_RESPONSE_T, mLock);
                    }
                } else {
                    BleLog.e("解析数据--check XOR is wrong.");
                    if (mInitListener != null) {
                        mInitListener.operate(ErrorCode.LL_RESPONSE_F, mLock);
                    }
                }
                break;
            case (short) 0xAAD8://AAD8 接收头
                BleLog.e("接收蓝嵌的设备信息--》AAD8");
                if ((keyBytes.length == 14 || keyBytes.length == 25)
                        && xor == keyBytes[keyBytes.length - 1]
                ) {
                    // Byte 2 is sign-extended, so a type of 0x80 or above shows as negative.
                    int infoType = keyBytes[2];
                    int version, bootCount, powerVoltage, temperature, humidityLevel
                            , lockState, successCount, failCount;
                    String mac;

                    if (mLock == null) {
                        mLock = new BloockResultModel();
                    }
                    // The fixed part at bytes 3–12 is read as two-byte words, with 65535 marking a
                    // missing value. A missing value is stored on the model as -1
                    // (Integer.MIN_VALUE for temperature) and sent in the map as an empty string.
                    version = G7E6Utils.wordToInt(keyBytes[3], keyBytes[4]);
                    bootCount = G7E6Utils.wordToInt(keyBytes[5], keyBytes[6]);
                    powerVoltage = G7E6Utils.wordToInt(keyBytes[7], keyBytes[8]);
                    powerVoltage = powerVoltage == 65535 ? -1 : powerVoltage;
                    temperature = G7E6Utils.wordToInt(keyBytes[9], keyBytes[10]);
                    // Temperature carries an offset of 400, so a word of 450 gives 50.
                    temperature = temperature == 65535
                            ? Integer.MIN_VALUE : temperature - 400;
                    humidityLevel = G7E6Utils.wordToInt(keyBytes[11], keyBytes[12]);
                    humidityLevel = humidityLevel == 65535 ? -1 : humidityLevel;
                    mLock.setVersionLock(version + "");
                    mLock.setBootCount(bootCount);
                    mLock.setVoltage(powerVoltage);
                    mLock.setTemperature(temperature);
                    mLock.setHumidity(humidityLevel);


                    HashMap<String, String> map = new HashMap<>();
                    map.put("infoType", String.valueOf(infoType));//请求的类型ID
                    map.put("version", version + "");//锁硬件软件版本号
                    map.put("bootCount", String.valueOf(bootCount));
                    map.put("voltage", powerVoltage == -1 ?
                            "" : String.valueOf(powerVoltage));//电池电压
                    map.put("temperature", temperature == Integer.MIN_VALUE ?
                            "" : String.valueOf(temperature));//锁内部温度
                    map.put("humidity", humidityLevel == -1 ?
                            "" : String.valueOf(humidityLevel));//锁内部湿度

                    // Only the 25-byte form carries the MAC (bytes 13–18, as hex), the lock state
                    // (byte 19, unsigned) and the success and failure counts (bytes 20–23). In the
                    // 14-byte form, byte 13 is the checksum. lockState goes only into the map, not
                    // the model.
                    if (keyBytes.length == 25) {
                        mac = HexUtil.encodeHexStr(
                                Arrays.copyOfRange(keyBytes, 13, 19));
                        lockState = keyBytes[19] & 0xFF;
                        successCount = G7E6Utils.wordToInt(keyBytes[20], keyBytes[21]);
                        failCount = G7E6Utils.wordToInt(keyBytes[22], keyBytes[23]);
                        mLock.setSuccessfulTimes(successCount);
                        mLock.setFailureTimes(failCount);
                        map.put("mac", mac);
                        map.put("lockState", String.valueOf(lockState));
                        map.put("successTimes", String.valueOf(successCount));
                        map.put("failTimes", String.valueOf(failCount));
                    }
                    BleLog.w("解析数据-设备信息是：" + map.toString());
                    // The map is delivered before the success code.
                    if (mInitListener != null) {
                        mInitListener.deviceInfo(map);
                        mInitListener.operate(ErrorCode.LL_DEVICE_INFO_SUCCESS, mLock);
                    }
                } else {
                    BleLog.e("接收蓝嵌的设备信息--》信息的xor不对或长度错误");
                    if (mInitListener != null) {
                        mInitListener.operate(ErrorCode.LL_DEVICE_INFO_FAIL, mLock);
                    }
                }
                break;
            case (short) 0xAAD3://AAD3 状态信息
                // A wrong length or checksum reports LL_RESPONSE_STATE_F and leaves the model and
                // record untouched.
                if (keyBytes.length != 8
                        || xor != keyBytes[keyBytes.length - 1]
                ) {
                    BleLog.e("接收蓝嵌的状态信息--》信息的xor不对");
                    if (mInitListener != null) {
                        mInitListener.operate(ErrorCode.LL_RESPONSE_STATE_F, mLock);
                    }
                    break;
                }
                BleLog.e("接收蓝嵌的状态信息--》AAD3");
                String allTimes, successTimes, failTimes;
                // The total and success counts are two-byte words with 0xFFFF as missing, and the
                // failure count is a single unsigned byte with 0xFF as missing. Missing counts
                // leave the model unchanged and are recorded as empty strings.
                int allTimesNum = G7E6Utils.wordToInt(keyBytes[2], keyBytes[3]);
                allTimes = allTimesNum == 0xFFFF ? "" : String.valueOf(allTimesNum);
                int successTimesNum = G7E6Utils.wordToInt(keyBytes[4], keyBytes[5]);
                successTimes = successTimesNum == 0xFFFF ? "" : String.valueOf(successTimesNum);
                int failTimesNum = keyBytes[6] & 0xFF;
                failTimes = failTimesNum == 0xFF ? "" : String.valueOf(failTimesNum);
                if (!allTimes.isEmpty()) mLock.setCountLock(allTimesNum);
                if (!successTimes.isEmpty()) mLock.setSuccessfulTimes(successTimesNum);
                if (!failTimes.isEmpty()) mLock.setFailureTimes(failTimesNum);
                // These keys are added to lastTimeRes without clearing it, so they sit beside the
                // last AAD1 record.
                lastTimeRes.put("allTimes", allTimes);
                lastTimeRes.put("successTimes", successTimes);
                lastTimeRes.put("failTimes", failTimes);
                if (mInitListener != null) {
                    mInitListener.operate(ErrorCode.LL_RESPONSE_STATE, mLock);
                }
                break;
        }
    }

}
