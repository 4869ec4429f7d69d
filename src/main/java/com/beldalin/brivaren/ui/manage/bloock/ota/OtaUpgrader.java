/*
 * Runs a firmware update over BLE. On a worker thread it strips the boot agent and reserved area
 * from the image file and keeps the 24-byte header and the image body. It then installs a reply
 * listener, asks for a larger MTU and, 500 ms later on the main thread, sends an encrypted auth
 * frame. Each device reply reaching analyzeOtaData advances the exchange: auth reply, then a start
 * frame carrying the header, then 240-byte raw blocks in batches of five awaiting an ack, then an
 * end frame and its result. Frames other than auth go through writeOta, which splits them into
 * MTU-3 sized writes chained by write-success callbacks; flags, cursors and content are shared
 * across the worker thread, main handler and BLE callbacks, and cleanup resets them after every
 * terminal outcome.
 */
package com.beldalin.brivaren.ui.manage.bloock.ota;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.beldalin.library.bloock.api.GETTBLECore;
import com.tt.ble.library.utils.AESUtils;
import com.tt.ble.library.utils.SerialVerifyUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * OTA固件升级器
 */
public class OtaUpgrader {
    private static final String TAG = "OtaUpgrader";
    
    /**
     * Header size, read from the file and sent unchanged inside the start frame.
     */
    private static final int IMAGE_HEADER_LENGTH = 24;
    /**
     * Largest image slice carried by one raw frame; getRawData cuts content into pieces of this
     * size.
     */
    private static final int OTA_IMAGE_BLOCK_LENGTH = 240;
    /**
     * 12 * 1024 = 12288 bytes skipped at the very start of the file.
     */
    private static final int BOOT_AGENT_LENGTH = 12 * 1024;
    /**
     * Header plus reserved area fill 8192 bytes, so 8168 reserved bytes follow the header and the
     * image body starts at file offset 12288 + 8192 = 20480.
     */
    private static final int IMAGE_HEADER_RESERVED_LENGTH = 8192 - IMAGE_HEADER_LENGTH;
    
    // 命令定义
    private static final short TX_REQ_AUTH = (short) 0xAACA;
    /**
     * TX ids are written little-endian in start, raw and end frames (0xAABB goes out as BB AA),
     * while the auth id is written big-endian.
     */
    private static final short TX_REQ_OTA_UPGRADE = (short) 0xAABB;
    private static final short TX_REQ_OTA_RAW = (short) 0xAABC;
    private static final short TX_REQ_OTA_END = (short) 0xAABD;
    
    /**
     * RX ids are matched after wordToInt reads the first reply byte as the high byte, so a start
     * reply begins with bytes AA DB.
     */
    private static final short RX_REQ_AUTH = (short) 0xAACB;
    private static final short RX_REQ_OTA_UPGRADE = (short) 0xAADB;
    private static final short RX_REQ_OTA_RAW = (short) 0xAADC;
    private static final short RX_REQ_OTA_END = (short) 0xAADD;
    
    /**
     * Expected in byte 2 of the auth reply.
     */
    private static final byte AUTH_SUCCESS = (byte) 0xAA;
    private static final byte AUTH_FAILURE = (byte) 0xAB;
    /**
     * Seed for the XOR check byte of the auth frame; the auth reply check in analyzeOtaData uses
     * the same seed as a literal 1.
     */
    private static final byte XOR_INIT = (byte) 1;
    /**
     * Sent in the start frame; otaSend likewise pauses after five raw frames and waits for an
     * RX_REQ_OTA_RAW ack.
     */
    private static final int OTA_MAX_RX_OCTETS = 5;
    
    /**
     * Runs the delayed protocol steps, the 20 ms chunk spacing and every Callback notification on
     * the main looper.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final GETTBLECore mBleCore;

    /**
     * Set by parseFirmware and copied verbatim into the start frame.
     */
    private byte[] firmwareHeader;
    /**
     * Image body that follows the reserved area; cleanup sets it to null.
     */
    private byte[] content;  // 最终的固件数据
    /**
     * Raw frames sent since the last ack or start; reaching 5 sets isOtaPaused.
     */
    private int otaIndex = 0;
    /**
     * Write chunks are mMtu - 3 bytes, so 20 bytes until the MTU callback reports a larger value.
     */
    private int mMtu = 23; // 默认MTU值
    
    // 回调接口
    public interface Callback {
        /**
         * Receives percent already sent, 0 to 100, rounded to two decimals.
         */
        void onProgress(float progress);
        void onSuccess();
        void onError(String message);
        void onStatus(String status);
        /**
         * Receives every message passed to logAndNotify, which is also written to Logcat.
         */
        void onLog(String message);
    }
    
    /**
     * Replaced on each startOta; notifications check it for null when they run.
     */
    private Callback mCallback;
    /**
     * Volatile because it is written by cancelOta and startOta and read inside tasks posted to the
     * main handler.
     */
    private volatile boolean mCancelled = false;
    
    public OtaUpgrader(GETTBLECore bleCore) {
        this.mBleCore = bleCore;
    }
    
    /**
     * 启动OTA升级
     * @param firmwareInputStream 固件数据流
     * @param callback 回调
     */
    public void startOta(InputStream firmwareInputStream, Callback callback) {
        // Resetting the flag lets a new run start after an earlier cancel.
        mCallback = callback;
        mCancelled = false;
        
        // Parsing reads the whole stream on this new thread, and the listener and MTU request are
        // set up from it too.
        new Thread(() -> {
            try {
                // 解析固件
                parseFirmware(firmwareInputStream);
                // A cancel during parsing ends the run before the listener is installed or auth is
                // sent.
                if (mCancelled) {
                    return;
                }
                
                // 设置OTA数据监听器
                mBleCore.setOtaRawListener(OtaUpgrader.this::analyzeOtaData);
                
                // 请求MTU
                mBleCore.requestOtaMtu(247, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException e) {
                        Log.d(TAG, "MTU request failed, using default 23");
                        // Keeps 20-byte write chunks.
                        mMtu = 23;
                    }
                    
                    @Override
                    public void onMtuChanged(int mtu) {
                        Log.d(TAG, "MTU changed to " + mtu);
                        // For example, an MTU of 247 gives 244-byte chunks in writeMultiPkg.
                        mMtu = mtu;
                    }
                });
                
                // 延迟后开始发送认证请求
                mMainHandler.postDelayed(() -> {
                    // Auth goes out after 500 ms whether or not an MTU callback has arrived; auth
                    // uses write2BLE, not the chunked path.
                    if (!mCancelled) {
                        sendAuthentication();
                    }
                }, 500);
                
            } catch (Exception e) {
                // Any exception from parsing or setup ends up here, reported as a parse failure,
                // and state is reset.
                Log.e(TAG, "OTA failed", e);
                notifyError("升级文件解析失败: " + e.getMessage());
                cleanup();
            }
        }).start();
    }
    
    /**
     * 停止OTA升级
     */
    public void cancelOta() {
        // Each delayed step and the next chunk write check mCancelled, and cleanup removes the
        // reply listener, so no further protocol steps start.
        isOtaStarted = false;
        mCancelled = true;
        cleanup();
        notifyStatus("已取消升级");
    }
    
    /**
     * Expects the file layout: 12288-byte boot agent, 24-byte header, 8168 reserved bytes, then
     * exactly fwSize bytes of image.
     */
    private void parseFirmware(InputStream firmwareInputStream) throws Exception {
        BufferedInputStream bis = new BufferedInputStream(firmwareInputStream);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        
        byte[] bufferHeader = new byte[IMAGE_HEADER_LENGTH];
        byte[] buffer = new byte[1024];
        int numRead;
        
        Log.d(TAG, "开始解析固件文件...");
        notifyStatus("正在解析固件文件...");
        
        // 跳过 boot agent
        long skipped = bis.skip(BOOT_AGENT_LENGTH);
        // This single skip must return the full 12288 bytes or parsing fails.
        if (skipped != BOOT_AGENT_LENGTH) {
            throw new Exception("Boot agent 跳过失败，期望 " + BOOT_AGENT_LENGTH + " 字节，实际 " + skipped + " 字节");
        }
        Log.d(TAG, "已跳过 boot agent: " + BOOT_AGENT_LENGTH + " 字节");
        
        // 读取 header
        numRead = bis.read(bufferHeader, 0, bufferHeader.length);
        // One read must deliver all 24 header bytes.
        if (numRead != IMAGE_HEADER_LENGTH) {
            throw new Exception("Header 读取失败，期望 " + IMAGE_HEADER_LENGTH + " 字节，实际 " + numRead + " 字节");
        }
        
        // Kept separately for sendOtaStart after bufferHeader goes out of scope.
        firmwareHeader = bufferHeader.clone();
        
        // 解析 header 信息（小端）
        int projectId = (bufferHeader[5] & 0xFF) << 8 | (bufferHeader[4] & 0xFF);
        int chipId = (bufferHeader[7] & 0xFF) << 8 | (bufferHeader[6] & 0xFF);
        int fwId = (bufferHeader[9] & 0xFF) << 8 | (bufferHeader[8] & 0xFF);
        int fwSize = (bufferHeader[15] & 0xFF) << 24
                | (bufferHeader[14] & 0xFF) << 16
                | (bufferHeader[13] & 0xFF) << 8
                | (bufferHeader[12] & 0xFF);
        int checksum = (bufferHeader[19] & 0xFF) << 24
                | (bufferHeader[18] & 0xFF) << 16
                | (bufferHeader[17] & 0xFF) << 8
                | (bufferHeader[16] & 0xFF);
        
        Log.d(TAG, "固件信息: projectId=" + projectId + ", chipId=" + chipId 
                + ", fwId=" + fwId + ", imageSize=" + fwSize + ", checksum=" + checksum);
        notifyStatus("固件信息: projectId=" + projectId + ", imageSize=" + fwSize + " 字节");
        
        // 跳过 reserved 区域
        long reservedSkipped = 0;
        // When skip returns 0, one read tells end of stream from a stall; at end of stream the
        // loop stops short and the check below throws.
        while (reservedSkipped < IMAGE_HEADER_RESERVED_LENGTH) {
            long n = bis.skip(IMAGE_HEADER_RESERVED_LENGTH - reservedSkipped);
            if (n <= 0) {
                if (bis.read() == -1) {
                    break;
                }
                n = 1;
            }
            reservedSkipped += n;
        }
        if (reservedSkipped != IMAGE_HEADER_RESERVED_LENGTH) {
            throw new Exception("Reserved 区域跳过失败");
        }
        Log.d(TAG, "已跳过 reserved 区域: " + IMAGE_HEADER_RESERVED_LENGTH + " 字节");
        
        // 读取剩余的镜像数据
        notifyStatus("正在读取镜像数据...");
        // Everything up to end of stream becomes the image body.
        while ((numRead = bis.read(buffer)) != -1) {
            baos.write(buffer, 0, numRead);
        }
        
        // Size must match the header exactly; a 24576-byte file whose header says 4096 passes,
        // since 24576 - 20480 = 4096.
        content = baos.toByteArray();
        
        // 验证镜像大小
        if (fwSize != content.length) {
            throw new Exception("镜像大小不匹配: header 声明 " + fwSize + " 字节，实际读取 " + content.length + " 字节");
        }
        
        Log.d(TAG, "固件解析成功，镜像大小: " + content.length + " 字节");
        notifyStatus("固件解析成功，准备发送...");
    }
    
    /**
     * True only between sending auth and a successful auth reply; analyzeOtaData uses it just to
     * log unexpected replies.
     */
    private boolean isAuthRequestSent = false;
    private boolean isAuthenticated = false;
    /**
     * Used only to log how long the auth reply took.
     */
    private long authRequestTime = 0;
    
    /**
     * Builds a 16-byte frame of AA CA, 13 zero bytes and an XOR check byte, passes it through
     * AESUtils.encryptHexV2 and writes the result with write2BLE.
     */
    private void sendAuthentication() {
        logAndNotify("========== 开始鉴权流程 ==========");
        notifyStatus("正在进行设备鉴权...");
        
        // Big-endian, so the id bytes come out as AA CA, unlike the little-endian frames.
        ByteBuffer buffer = ByteBuffer.allocate(16).order(ByteOrder.BIG_ENDIAN);
        buffer.putShort(TX_REQ_AUTH);
        Log.d(TAG, "鉴权命令ID: 0xAACA (大端写入后为: AA CA)");
        
        byte[] bytes;
        Log.d(TAG, "添加13字节填充数据(0x00)");
        for (int i = 0; i < 13; i++) {
            buffer.put((byte) 0);
        }
        bytes = buffer.array();
        
        // 最后一个字节为前15字节的异或校验
        byte[] tempArr = new byte[15];
        System.arraycopy(bytes, 0, tempArr, 0, 15);
        // Check byte is the XOR of bytes 0..14 seeded with XOR_INIT.
        bytes[15] = SerialVerifyUtils.getXORValue(XOR_INIT, tempArr);
        logAndNotify("鉴权明文(异或校验0x" + String.format("%02X", bytes[15]) + "): " + bytesToHexStr(bytes));
        
        // 加密
        byte[] encryptBytes;
        try {
            encryptBytes = AESUtils.getInstance().encryptHexV2(bytes);
            logAndNotify("AES加密后密文(" + encryptBytes.length + "字节): " + bytesToHexStr(encryptBytes));
        } catch (Exception e) {
            logAndNotify("❌ 鉴权数据 AES 加密失败: " + e.getMessage());
            notifyError("鉴权加密失败: " + e.getMessage());
            // Encryption failure ends the run before anything is written.
            cleanup();
            return;
        }
        
        // Flags are set before the write so a reply that arrives quickly finds them.
        isAuthRequestSent = true;
        authRequestTime = System.currentTimeMillis();
        mBleCore.write2BLE(encryptBytes, "auth");
        logAndNotify("鉴权请求已发送(write2BLE)，等待设备回复...");
    }
    
    private void sendOtaStart() {
        Log.d(TAG, "========== 发送 OTA 开始请求 ==========");

        // 30-byte frame: BB AA, length 26 as 1A 00, OTA_MAX_RX_OCTETS as 05 00, then the 24 header
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocate(2 + 2 + 2 + IMAGE_HEADER_LENGTH)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putShort(TX_REQ_OTA_UPGRADE)
                .putShort((short) (2 + IMAGE_HEADER_LENGTH))
                .putShort((short) OTA_MAX_RX_OCTETS)
                .put(firmwareHeader);
        
        Log.d(TAG, "OTA 开始命令ID: 0xAABB (小端写入后为: BB AA)");
        Log.d(TAG, "数据长度: " + (2 + IMAGE_HEADER_LENGTH) + " 字节 (包含OTA_MAX_RX_OCTETS + 24字节header)");
        Log.d(TAG, "OTA_MAX_RX_OCTETS: " + OTA_MAX_RX_OCTETS);
        Log.d(TAG, "固件header: " + bytesToHexStr(firmwareHeader));
        Log.d(TAG, "发送 OTA 开始请求完整数据(" + buffer.array().length + "字节): " + bytesToHexStr(buffer.array()));
        notifyStatus("发送 OTA 开始请求...");
        writeOta(buffer.array());
    }
    
    /**
     * Frame currently being chunked by writeMultiPkg; writeOta replaces it and the last chunk's
     * callback nulls it.
     */
    private byte[] mMultiPkgData;
    /**
     * Offset of the next unsent byte in mMultiPkgData.
     */
    private int mPkgCursor = 0;
    /**
     * While true, completing a frame's last chunk triggers the next raw block.
     */
    private boolean isOtaStarted = false;
    /**
     * Set after the fifth frame of a batch; an RX_REQ_OTA_RAW reply clears it.
     */
    private boolean isOtaPaused = false;
    
    private void otaSend() {
        Log.d(TAG, "otaSend cursor=" + cursor + " content.length=" + content.length);
        // Progress is taken before the next block is cut, so it counts bytes already queued;
        // cursor 480 of 4800 reports 10.0.
        float percent = (float) cursor / (float) content.length * 100f;
        float rounding = rounding(percent, 2);
        notifyProgress(rounding);
        
        byte[] raw = getRawData();
        if (raw != null) {
            // Raw frame: BC AA, block length little-endian, then the block; a 240-byte block gives
            // a 244-byte frame.
            ByteBuffer buffer = ByteBuffer.allocate(2 + 2 + raw.length)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(TX_REQ_OTA_RAW)
                    .putShort((short) raw.length)
                    .put(raw);
            Log.d(TAG, "发送数据块 #" + otaIndex + "，大小: " + raw.length + " 字节，进度: " + rounding + "%");
            writeOta(buffer.array());
            // Makes the chained sending continue from writeMultiPkg's completion callback.
            isOtaStarted = true;
            otaIndex++;
            
            // 每发5包后暂停，等待设备确认
            if (otaIndex == 5) {
                // Read when this frame's last chunk completes, so sending halts until the device
                // acks the batch.
                Log.d(TAG, "已发送5包，等待设备确认...");
                isOtaPaused = true;
            }
        } else {
            Log.d(TAG, "所有数据块已发送，准备结束 OTA");
            notifyStatus("数据传输完成，等待设备确认...");
            // Cleared so that completing the end frame does not call otaSend again.
            isOtaStarted = false;
            otaEnd();
        }
    }
    
    /**
     * Offset into content of the next block; reset when the device accepts the start request and
     * in cleanup.
     */
    private int cursor;
    
    /**
     * Returns the next slice and advances cursor, or null once content is used up; a 500-byte
     * image yields 240, 240, 20, then null.
     */
    private byte[] getRawData() {
        if (cursor < content.length) {
            int size = Math.min(OTA_IMAGE_BLOCK_LENGTH, content.length - cursor);
            byte[] data = new byte[size];
            System.arraycopy(content, cursor, data, 0, data.length);
            cursor += size;
            return data;
        }
        return null;
    }
    
    private void otaEnd() {
        // 5-byte frame: BD AA, length 01 00, one zero byte.
        ByteBuffer buffer = ByteBuffer.allocate(2 + 2 + 1)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putShort(TX_REQ_OTA_END)
                .putShort((short) 1)
                .put((byte) 0);
        Log.d(TAG, "发送 OTA 结束请求");
        notifyStatus("发送 OTA 结束请求...");
        writeOta(buffer.array());
    }
    
    /**
     * Starts a new frame from offset 0, dropping whatever frame was being chunked.
     */
    private void writeOta(byte[] data) {
        Log.d(TAG, "writeOta: len=" + data.length + " hex=" + bytesToHexStr(data));
        mMultiPkgData = data;
        mPkgCursor = 0;
        writeMultiPkg();
    }
    
    private void writeMultiPkg() {
        Log.d(TAG, "---------- writeMultiPkg 调用 ----------");
        Log.d(TAG, "mMultiPkgData: " + (mMultiPkgData == null ? "null" : mMultiPkgData.length + " 字节"));
        Log.d(TAG, "mPkgCursor: " + mPkgCursor);
        
        // Writes one chunk of at most mMtu - 3 bytes; at MTU 23 the 30-byte start frame goes as 20
        // then 10 bytes.
        if (mMultiPkgData != null && mPkgCursor < mMultiPkgData.length) {
            Log.d(TAG, "✅ 条件满足: mMultiPkgData != null && mPkgCursor(" + mPkgCursor + ") < length(" + mMultiPkgData.length + ")");
            
            // 每个分包不超过 MTU - 3 字节
            int len = Math.min(mMtu - 3, mMultiPkgData.length - mPkgCursor);
            byte[] curData = new byte[len];
            System.arraycopy(mMultiPkgData, mPkgCursor, curData, 0, curData.length);
            
            // Chunk number shown in the log is 1-based from the current chunk size.
            Log.d(TAG, "写分包 " + (mPkgCursor / (mMtu - 3) + 1) + ": " + len + " 字节");
            
            mBleCore.writeOta(curData, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    Log.d(TAG, "========== onWriteSuccess 回调 ==========");
                    Log.d(TAG, "current: " + current + ", total: " + total + ", justWrite.length: " + justWrite.length);
                    Log.d(TAG, "回调前状态: mPkgCursor=" + mPkgCursor + ", mMultiPkgData.length=" + 
                            (mMultiPkgData != null ? mMultiPkgData.length : "null"));
                    
                    // Advances by the byte count the write callback reports, not by the requested
                    // length.
                    mPkgCursor += justWrite.length;
                    Log.d(TAG, "更新游标: mPkgCursor=" + mPkgCursor);
                    
                    // Remaining chunks are posted 20 ms apart on the main handler and skipped
                    // after a cancel.
                    if (mPkgCursor < mMultiPkgData.length) {
                        Log.d(TAG, "✅ 还有数据未发送: mPkgCursor(" + mPkgCursor + ") < length(" + mMultiPkgData.length + ")");
                        Log.d(TAG, "20ms 后继续发送下一个分包");
                        mMainHandler.postDelayed(() -> {
                            if (!mCancelled) {
                                writeMultiPkg();
                            }
                        }, 20);
                    } else {
                        Log.d(TAG, "整包发送完成，总长度: " + mMultiPkgData.length);
                        Log.d(TAG, "检查执行条件: isOtaStarted=" + isOtaStarted + ", isOtaPaused=" + isOtaPaused);
                        
                        // Cleared before otaSend so its writeOta call installs the next frame.
                        mMultiPkgData = null;
                        mPkgCursor = 0;
                        
                        // Auth, start and end frames finish here without advancing; only
                        // streaming, unpaused raw frames chain to the next block.
                        if (isOtaStarted && !isOtaPaused) {
                            Log.d(TAG, "条件满足，调用 otaSend()");
                            otaSend();
                        } else {
                            Log.d(TAG, "条件不满足，不调用 otaSend()。原因: isOtaStarted=" + isOtaStarted + ", isOtaPaused=" + isOtaPaused);
                        }
                    }
                }
                
                @Override
                public void onWriteFailure(BleException exception) {
                    String errStr = exception != null ? exception.getDescription() : "未知错误";
                    Log.e(TAG, "Write failed: " + errStr);
                    // A failed chunk aborts the whole update.
                    notifyError("写入失败: " + errStr);
                    cleanup();
                }
            });
        } else {
            // Reached when a write is requested with no frame pending; it only logs.
            Log.w(TAG, "❌ 条件不满足，跳过分包发送");
            if (mMultiPkgData == null) {
                Log.w(TAG, "原因: mMultiPkgData 为 null");
            } else if (mPkgCursor >= mMultiPkgData.length) {
                Log.w(TAG, "原因: mPkgCursor(" + mPkgCursor + ") >= length(" + mMultiPkgData.length + ")");
            }
        }
    }
    
    /**
     * Handles every device reply; the first two bytes, read high byte first, select the command.
     */
    private void analyzeOtaData(byte[] data) {
        logAndNotify("收到设备数据(" + data.length + "字节): " + bytesToHexStr(data));

        // Replies shorter than 4 bytes are ignored without changing state.
        if (data.length < 4) {
            logAndNotify("⚠️ 收到数据长度不足(需≥4字节)，忽略");
            return;
        }

        short cmd = (short) wordToInt(data[0], data[1]);
        Log.d(TAG, "解析命令ID: 0x" + String.format("%04X", cmd) + " (字节: " + String.format("%02X %02X", data[0], data[1]) + ")");

        // Only logs a reply that is not the auth reply; dispatch still happens below.
        if (isAuthRequestSent && !isAuthenticated) {
            if (cmd == RX_REQ_AUTH) {
                Log.d(TAG, "✅ 收到预期的鉴权回复");
            } else {
                logAndNotify("⚠️ 正在等待鉴权回复，但收到其他命令: 0x" + String.format("%04X", cmd));
            }
        }

        switch (cmd) {
            // Batch ack: the frame counter restarts, the pause clears and the next block is sent.
            case RX_REQ_OTA_RAW:
                Log.d(TAG, "收到数据块确认，继续发送下一批");
                otaIndex = 0;
                isOtaPaused = false;
                otaSend();
                break;

            case RX_REQ_OTA_END:
                // Result sits in byte 4; e.g. AA DD 00 01 00 passes checkLen and reports success.
                if (checkLen(data)) {
                    byte result = data[4];
                    Log.d(TAG, "OTA 结束回复: result=" + result);
                    if (result == 0) {
                        isOtaStarted = false;
                        notifySuccess();
                        cleanup();
                    } else {
                        notifyError("升级失败，设备返回 result=" + result);
                        cleanup();
                    }
                } else {
                    notifyError("升级结束回复数据长度错误");
                    cleanup();
                }
                break;

            case RX_REQ_OTA_UPGRADE:
                logAndNotify("✅ 收到 OTA 开始回复: " + bytesToHexStr(data));
                if (checkLen(data)) {
                    byte result = data[4];
                    Log.d(TAG, "OTA 开始回复: result=" + result);
                    // Acceptance resets the block cursor and counters and sends the first raw
                    // frame.
                    if (result == 0) {
                        isOtaStarted = true;
                        isOtaPaused = false;
                        otaIndex = 0;
                        cursor = 0;
                        notifyStatus("设备已接受升级请求，开始传输固件（总大小: " + content.length + " 字节）");
                        otaSend();
                    } else {
                        notifyError("设备拒绝升级请求，result=" + result);
                        cleanup();
                    }
                } else {
                    notifyError("升级请求回复数据长度错误");
                    cleanup();
                }
                break;

            case RX_REQ_AUTH:
                logAndNotify("========== 收到鉴权回复(耗时" + (System.currentTimeMillis() - authRequestTime) + "ms) ==========");
                
                if (data.length >= 4) {
                    // Auth reply layout: byte 2 result, byte 3 XOR of bytes 0-2 seeded with 1; for
                    // AA CB AA, 0xAA^1 = 0xAB, ^0xCB = 0x60, ^0xAA = 0xCA, so byte 3 must be CA.
                    byte authResultCode = data[2];
                    byte receivedChecksum = data[3];
                    
                    logAndNotify("鉴权回复数据: " + bytesToHexStr(data) + " (结果字节0x" + String.format("%02X", authResultCode) + ")");
                    
                    int calculatedSum = ((data[0] & 0xff) ^ (byte) 1) ^ (data[1] & 0xff);
                    calculatedSum = calculatedSum ^ (data[2] & 0xff);
                    byte expectedChecksum = (byte) calculatedSum;
                    
                    if (receivedChecksum != expectedChecksum) {
                        logAndNotify("❌ 鉴权回复校验码不匹配! 期望0x" + String.format("%02X", expectedChecksum) + ", 实际0x" + String.format("%02X", receivedChecksum));
                        notifyError("鉴权回复校验码错误");
                        cleanup();
                        return;
                    }
                    
                    logAndNotify("✅ 校验码验证通过");
                    
                    if (authResultCode == AUTH_SUCCESS) {
                        logAndNotify("✅ 设备鉴权成功!");
                        // After success the start frame is sent 200 ms later unless cancelled.
                        isAuthenticated = true;
                        isAuthRequestSent = false;
                        notifyStatus("设备鉴权成功，准备发送OTA请求...");
                        
                        mMainHandler.postDelayed(() -> {
                            if (!mCancelled) {
                                sendOtaStart();
                            }
                        }, 200);
                    } else if (authResultCode == AUTH_FAILURE) {
                        logAndNotify("❌ 设备鉴权失败! 结果码: 0xAB");
                        notifyError("设备鉴权失败，result=0xAB");
                        cleanup();
                    } else {
                        logAndNotify("❌ 未知的鉴权结果: 0x" + String.format("%02X", authResultCode));
                        notifyError("设备鉴权失败，未知结果码: 0x" + String.format("%02X", authResultCode));
                        cleanup();
                    }
                } else {
                    logAndNotify("❌ 鉴权回复数据长度不足: " + data.length + " 字节(期望≥4): " + bytesToHexStr(data));
                    notifyError("鉴权回复数据格式错误");
                    cleanup();
                }
                Log.d(TAG, "========== 鉴权回复处理完成 ==========");
                break;

            // Unknown ids are logged and leave state unchanged.
            default:
                Log.w(TAG, "收到未知 OTA 命令: " + String.format("0x%04X", cmd));
                break;
        }
    }
    
    /**
     * Bytes 2-3, high byte first, must equal the number of bytes after them; AA DB 00 01 00 gives
     * 1 == 5 - 4.
     */
    private boolean checkLen(byte[] data) {
        if (data.length < 4) {
            return false;
        }
        int payLoadLen = wordToInt(data[2], data[3]);
        return payLoadLen == data.length - 4;
    }
    
    /**
     * Removes the reply listener and resets flags, counters and content; mMultiPkgData,
     * firmwareHeader and mCancelled are left as they are.
     */
    private void cleanup() {
        Log.d(TAG, "========== 执行清理操作 ==========");
        mBleCore.clearOtaRawListener();
        isAuthenticated = false;
        isAuthRequestSent = false;
        authRequestTime = 0;
        isOtaStarted = false;
        isOtaPaused = false;
        otaIndex = 0;
        cursor = 0;
        content = null;
        Log.d(TAG, "清理完成，所有状态已重置");
    }
    
    /**
     * Half-up rounding of the float's exact binary value; 33.333332f becomes 33.33.
     */
    private static float rounding(float num, int scale) {
        BigDecimal b = new BigDecimal(num);
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
    
    /**
     * Uppercase hex pairs with no separator; null or empty input gives an empty string.
     */
    private static String bytesToHexStr(byte[] bytes) {
        if (null == bytes || bytes.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            sb.append(String.format("%02X", aByte));
        }
        return sb.toString();
    }
    
    /**
     * First byte is the high byte: (AA, DB) gives 0xAADB; the short cast in analyzeOtaData makes
     * this equal to the negative short constants.
     */
    private static int wordToInt(byte c, byte d) {
        return ((c & 0xFF) << 8) + (d & 0xFF);
    }
    
    /**
     * The callback is looked up when the posted task runs, so it may be cleared or replaced in
     * between.
     */
    private void notifyStatus(String status) {
        mMainHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onStatus(status);
            }
        });
    }
    
    private void notifyProgress(float progress) {
        mMainHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onProgress(progress);
            }
        });
    }
    
    private void notifySuccess() {
        mMainHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onSuccess();
            }
        });
    }
    
    private void notifyError(String error) {
        mMainHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onError(error);
            }
        });
    }
    
    /**
     * Logs at once, while the callback copy is posted to the main looper.
     */
    private void logAndNotify(String message) {
        Log.d(TAG, message);
        mMainHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onLog(message);
            }
        });
    }
}
