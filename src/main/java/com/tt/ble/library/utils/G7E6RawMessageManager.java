/*
 * Records the raw traffic of one BLE connection as a session and turns it into a JSON report; the
 * session lives in a process-wide singleton. onConnectStart must run first, and until then, and
 * again after finalizeSession, every append method does nothing. Each append creates an Operation
 * with the next sequence number, and appendResponse or appendTimeout later complete the command
 * whose number appendCommand returned. Serialization folds repeated heartbeat and info polls,
 * truncates long hex and formats timestamps. finalizeSession then returns the JSON with the model
 * given to onConnectStart and clears the session.
 */
package com.tt.ble.library.utils;

import android.text.TextUtils;

import com.tt.ble.library.bean.BloockResultModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * G7E6 设备原始蓝牙通信报文会话管理器。
 * <p>
 * 负责在 BLE 连接生命周期内累积记录原始通信报文（service discovery / 命令 / 响应），
 * 并在 {@link #finalizeSession()} 时序列化为 JSON 字符串报文。
 * <p>
 * 所有会话方法加 {@code synchronized}，可在不同线程中调用。
 */
public class G7E6RawMessageManager {

    /**
     * Volatile, so that the double-checked locking below never hands out a partly built instance.
     */
    private static volatile G7E6RawMessageManager instance;

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from building two managers.
     */
    public static G7E6RawMessageManager getInstance() {
        if (instance == null) {
            synchronized (G7E6RawMessageManager.class) {
                if (instance == null) {
                    instance = new G7E6RawMessageManager();
                }
            }
        }
        return instance;
    }

    // ========== 操作类型常量（operation_type） ==========
    public static final String OP_BLE_CONNECT = "BLE_CONNECT";
    public static final String OP_BLE_SERVICE_DISCOVERY = "BLE_SERVICE_DISCOVERY";
    public static final String OP_AUTHEN = "AUTHEN";
    public static final String OP_HEARTBEAT = "HEARTBEAT";
    public static final String OP_GET_INFO = "GET_INFO";
    public static final String OP_GET_RECORDS = "GET_RECORDS";
    public static final String OP_UNLOCK = "UNLOCK";
    public static final String OP_LOCK = "LOCK";
    public static final String OP_ALARM = "ALARM";
    public static final String OP_BLE_DISCONNECT = "BLE_DISCONNECT";

    public static final String RESULT_SUCCESS = "SUCCESS";
    public static final String RESULT_FAILURE = "FAILURE";
    public static final String RESULT_TIMEOUT = "TIMEOUT";

    private static final String PLATFORM = "android";
    public static final String RESOURCE_TYPE = "50";

    // 折叠后操作条数超过此值时，额外写入 operation_total_count
    private static final int MAX_OPERATIONS = 100;
    /**
     * Hex longer than this many characters is cut by truncateHex, which keeps TRUNCATE_KEEP
     * characters from each end, so a cut string holds 1024 hex characters plus the marker.
     */
    private static final int MAX_HEX_LEN = 1024;
    private static final int TRUNCATE_KEEP = 512;

    // ========== 当前会话状态 ==========
    private Session mSession;

    // 时间格式化
    private final SimpleDateFormat iso8601 =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

    /**
     * Supplies the 4-hex suffix of connection ids and is used only from the synchronized
     * onConnectStart.
     */
    private final Random random = new Random();

    // ======================================================
    private G7E6RawMessageManager() {
    }

    /**
     * BLE 连接开始前调用，重置会话状态，为本次连接做准备。
     */
    public synchronized void onConnectStart(String mac, String deviceNo, String lockType, BloockResultModel model) {
        // Any session still open is replaced here, so its operations are dropped without being
        // finalized.
        mSession = new Session();
        // The id has the form android_<current millis>_<4 hex digits>, and ends in 00ff when
        // random4 draws 255.
        mSession.connectionId = PLATFORM + "_" + System.currentTimeMillis() + "_" + random4();
        mSession.startTime = nowIso();
        mSession.mac = normalizeMac(mac);
        mSession.deviceNo = (deviceNo == null || deviceNo.isEmpty()) ? "" : deviceNo;
        // An empty or null lock type falls back to LOCK_TYPE_MT.
        mSession.lockType = TextUtils.isEmpty(lockType) ? LOCK_TYPE_MT : lockType;
        mSession.operations = new ArrayList<>();
        // The counter starts at 0, so the first operation recorded gets seq 1.
        mSession.seq = 0;
        mSession.model = model;
    }

    /**
     * 记录 BLE_CONNECT 操作（连接成功/失败）。
     */
    public synchronized void appendConnect(String result, int errorCode, String errorMessage) {
        if (mSession == null) return;
        // The result is stored as given, while applyError keeps the code and message only for
        // FAILURE or TIMEOUT.
        Operation op = newOp(OP_BLE_CONNECT, result);
        applyError(op, result, errorCode, errorMessage);
        mSession.operations.add(op);
    }

    /**
     * 记录 BLE_SERVICE_DISCOVERY 操作。
     */
    public synchronized void appendServiceDiscovery(String result, String commandHex, int errorCode, String errorMessage) {
        if (mSession == null) return;
        Operation op = newOp(OP_BLE_SERVICE_DISCOVERY, result);
        op.commandHex = normalizeHex(commandHex);
        applyError(op, result, errorCode, errorMessage);
        mSession.operations.add(op);
    }

    /**
     * 记录一条出站命令（AUTHEN / HEARTBEAT / GET_INFO / GET_RECORDS / UNLOCK / LOCK / ALARM）。
     * <p>
     * 返回的 seq 用于后续 {@link #appendResponse} / {@link #appendTimeout} 时关联；无会话时返回 -1。
     */
    public synchronized int appendCommand(String operationType, String commandHex) {
        // Returns -1 when there is no session; since every real seq is at least 1, passing -1 to
        // appendResponse or appendTimeout matches nothing and is ignored.
        if (mSession == null) return -1;
        // The result starts as null; if no response or timeout is ever recorded, opToJson writes
        // it as TIMEOUT.
        Operation op = newOp(operationType, null);
        op.commandHex = normalizeHex(commandHex);
        mSession.operations.add(op);
        return op.seq;
    }

    /**
     * 记录 operation 的响应。
     */
    public synchronized void appendResponse(int seq, String result, String responseHex, int errorCode, String errorMessage) {
        if (mSession == null) return;
        Operation op = findBySeq(seq);
        // A seq that is not found in the current session is silently ignored.
        if (op == null) return;
        // This overwrites the command's result, but on SUCCESS applyError leaves any error fields
        // already set in place.
        op.result = result;
        op.responseHex = normalizeHex(responseHex);
        applyError(op, result, errorCode, errorMessage);
    }

    /**
     * 记录 operation 超时。
     */
    public synchronized void appendTimeout(int seq, int errorCode, String errorMessage) {
        if (mSession == null) return;
        Operation op = findBySeq(seq);
        if (op == null) return;
        op.result = RESULT_TIMEOUT;
        // The response is set to an empty string rather than null, so response_hex is still
        // written, as an empty value.
        op.responseHex = "";
        applyError(op, RESULT_TIMEOUT, errorCode, errorMessage);
    }

    /**
     * 记录 BLE 断开。
     */
    public synchronized void appendDisconnect() {
        if (mSession == null) return;
        // A disconnect is always recorded as SUCCESS and carries no error fields.
        Operation op = newOp(OP_BLE_DISCONNECT, RESULT_SUCCESS);
        mSession.operations.add(op);
    }

    /**
     * 完成会话，序列化为 JSON 并返回。
     * 返回后内部会话引用被清空，后续调用 {@link #snapshot()} 返回空串。
     */
    public synchronized RawResult finalizeSession() {
        if (mSession == null) return null;
        // The end time is set before serializing so that the report carries it.
        mSession.endTime = nowIso();
        String json = toJson(mSession);
        RawResult result = new RawResult(json, mSession.model);
        // Cleared only after the result is built; later appends are ignored until the next
        // onConnectStart, and a second call returns null.
        mSession = null;
        return result;
    }

    /**
     * 获取会话当前快照的 JSON 字符串，session_end_time 为空，会话本身不结束。
     */
    public synchronized String snapshot() {
        if (mSession == null) return "";
        String savedEndTime = mSession.endTime;
        // The end time is blanked only for this serialization and restored afterwards, so the live
        // session keeps its own value.
        mSession.endTime = "";
        String json = toJson(mSession);
        mSession.endTime = savedEndTime;
        return json;
    }

    /** 检查当前是否有进行中的会话 */
    public synchronized boolean hasSession() {
        return mSession != null;
    }

    /** 获取当前会话的 connection_id，无会话时返回空串 */
    public synchronized String currentConnectionId() {
        return mSession == null ? "" : mSession.connectionId;
    }

    // ======================================================
    // JSON 序列化
    // ======================================================

    private String toJson(Session s) {
        try {
            // Folding builds a new list while s.operations keeps every entry, so the counts below
            // compare the original size with the folded size.
            List<Operation> ops = foldHighFrequency(s.operations);
            int totalCount = s.operations.size();
            // For example, 10 operations holding a run of 5 heartbeats fold to 7, so omitted is 3.
            int omitted = totalCount - ops.size();

            JSONObject root = new JSONObject();
            root.put("connection_id", s.connectionId);
            root.put("session_start_time", s.startTime);
            root.put("session_end_time", s.endTime == null ? "" : s.endTime);
            root.put("device_no", s.deviceNo);
            // The mac key is left out when empty, while device_no is always written.
            if (!TextUtils.isEmpty(s.mac)) {
                root.put("mac", s.mac);
            }
            root.put("lock_type", s.lockType);

            JSONArray operations = new JSONArray();
            for (Operation op : ops) {
                operations.put(opToJson(op));
            }
            root.put("operations", operations);

            // Both this block and the next write the same key with the same value, so the key
            // appears once even when both conditions hold.
            if (omitted > 0) {
                root.put("operation_total_count", totalCount);
                root.put("omitted_operation_count", omitted);
            }
            if (ops.size() > MAX_OPERATIONS) {
                // 折叠后仍超过上限，写入总条数（不删减操作）
                root.put("operation_total_count", totalCount);
            }

            return root.toString();
        } catch (JSONException e) {
            // A JSONException yields an empty string, the same value snapshot returns with no
            // session.
            return "";
        }
    }

    private JSONObject opToJson(Operation op) throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("seq", op.seq);
        jo.put("operation_type", op.operationType);
        jo.put("timestamp", op.timestamp);
        // Commands still waiting for a reply (null result) or with an empty result are reported as
        // TIMEOUT.
        jo.put("result", TextUtils.isEmpty(op.result) ? RESULT_TIMEOUT : op.result);

        // A null hex means the field was never recorded, so the key is left out; an empty string
        // is still written.
        if (op.commandHex != null) {
            String[] tr = truncateHex(op.commandHex);
            jo.put("command_hex", tr[0]);
            if (tr[1] != null) {
                // Command and response share one truncated flag, and the original-length key shows
                // which one was cut.
                jo.put("truncated", true);
                // tr[1] carries the original length as a decimal string and is parsed back into a
                // number here.
                jo.put("original_command_hex_length", Integer.parseInt(tr[1]));
            }
        }
        if (op.responseHex != null) {
            String[] tr = truncateHex(op.responseHex);
            jo.put("response_hex", tr[0]);
            if (tr[1] != null) {
                jo.put("truncated", true);
                jo.put("original_response_hex_length", Integer.parseInt(tr[1]));
            }
        }
        // An error code of zero is treated as no error, and the key is left out.
        if (op.errorCode != 0) {
            jo.put("error_code", op.errorCode);
        }
        if (!TextUtils.isEmpty(op.errorMessage)) {
            jo.put("error_message", op.errorMessage);
        }
        return jo;
    }

    // ======================================================
    // 折叠：连续重复的 HEARTBEAT / GET_INFO 只保留首尾
    // ======================================================

    private List<Operation> foldHighFrequency(List<Operation> ops) {
        // The output keeps the original order of operations.
        List<Operation> last = new ArrayList<>();
        int i = 0;
        while (i < ops.size()) {
            Operation cur = ops.get(i);
            // Only these two types fold; every other operation is copied over singly.
            boolean isFoldable = OP_HEARTBEAT.equals(cur.operationType)
                    || OP_GET_INFO.equals(cur.operationType);

            if (!isFoldable) {
                last.add(cur);
                i++;
                continue;
            }

            // 找连续同 type 区间
            int j = i;
            // The run extends only while the type equals cur's, so an alternating HEARTBEAT,
            // GET_INFO, HEARTBEAT sequence is never folded.
            while (j < ops.size() && cur.operationType.equals(ops.get(j).operationType)) {
                j++;
            }
            int run = j - i;
            // Runs of one or two are kept whole; longer runs keep only their first and last
            // entries, so five heartbeats with seq 3 to 7 become seq 3 and seq 7.
            if (run <= 2) {
                for (int k = i; k < j; k++) last.add(ops.get(k));
            } else {
                last.add(ops.get(i));
                last.add(ops.get(j - 1));
            }
            // Jumping past the whole run means each operation is visited once.
            i = j;
        }
        return last;
    }

    // ======================================================
    // hex 截断
    // ======================================================

    private String[] truncateHex(String hex) {
        // A null input is passed back unchanged with no length, so callers see no truncation.
        if (hex == null || hex.length() <= MAX_HEX_LEN) {
            return new String[]{hex, null};
        }
        int originalLen = hex.length();
        // For a 1500-character string, the head is characters 0 to 511, the tail is 988 to 1499,
        // 476 characters in between are dropped, and the second element is "1500".
        String head = hex.substring(0, TRUNCATE_KEEP);
        String tail = hex.substring(originalLen - TRUNCATE_KEEP);
        return new String[]{head + "...TRUNCATED..." + tail, String.valueOf(originalLen)};
    }

    // ======================================================
    // 内部工具方法
    // ======================================================

    private Operation newOp(String operationType, String result) {
        Operation op = new Operation();
        // Pre-increment gives seq values 1, 2, 3 and so on, unique within a session; callers must
        // already have checked that mSession is not null.
        op.seq = ++mSession.seq;
        op.operationType = operationType;
        // The timestamp marks when the operation was created; a later response or timeout does not
        // change it.
        op.timestamp = nowIso();
        op.result = result;
        return op;
    }

    private Operation findBySeq(int seq) {
        // Scans from newest to oldest; because seq values are unique, the first match is the only
        // one.
        for (int i = mSession.operations.size() - 1; i >= 0; i--) {
            if (mSession.operations.get(i).seq == seq) {
                return mSession.operations.get(i);
            }
        }
        return null;
    }

    private void applyError(Operation op, String result, int errorCode, String errorMessage) {
        // A SUCCESS or null result leaves the error code at 0 and the message at null.
        if (RESULT_FAILURE.equals(result) || RESULT_TIMEOUT.equals(result)) {
            op.errorCode = errorCode;
            op.errorMessage = errorMessage;
        }
    }

    /** 生成本地时区的 ISO 8601 时间戳，时区偏移带冒号（如 "+08:00"） */
    private String nowIso() {
        // The shared SimpleDateFormat is reached only from synchronized methods of this class.
        return toIso8601(iso8601.format(new Date()));
    }

    private String toIso8601(String s) {
        if (s == null) return null;
        int len = s.length();
        // For a pattern Z suffix of +0800, the character at len-5 is '+' and the one at len-3 is
        // '0', so the string becomes +08 then : then 00; an offset that already has a colon is
        // left alone.
        if (len >= 5) {
            char c = s.charAt(len - 5);
            if ((c == '+' || c == '-') && s.charAt(len - 3) != ':') {
                s = s.substring(0, len - 2) + ":" + s.substring(len - 2);
            }
        }
        return s;
    }

    /** 生成 4 位随机十六进制编号 */
    private String random4() {
        // The draw is 0 to 65535, so %04x always yields exactly four lowercase hex digits, for
        // example 00ff for 255.
        int val = random.nextInt(0x10000);
        return String.format(Locale.US, "%04x", val);
    }

    private String normalizeMac(String mac) {
        if (TextUtils.isEmpty(mac)) return "";
        // Locale.US keeps the upper-casing independent of the device language.
        return mac.toUpperCase(Locale.US);
    }

    private String normalizeHex(String hex) {
        if (hex == null) return null;
        // Colons and spaces are stripped and letters upper-cased, so 0a:1b 2c becomes 0A1B2C.
        return hex.replace(":", "").replace(" ", "").toUpperCase(Locale.US);
    }

    // ======================================================
    // 数据模型
    // ======================================================

    /** finalizeSession() 的返回包装：JSON 数据 + 原始 model */
    public static class RawResult {
        /**
         * Empty if serialization hit a JSONException.
         */
        public final String json;
        public final BloockResultModel model;

        RawResult(String json, BloockResultModel model) {
            this.json = json;
            this.model = model;
        }
    }

    /**
     * Mutable state of the single open connection; seq holds the last number handed out by newOp.
     */
    private static class Session {
        String connectionId;
        String startTime;
        String endTime;
        String mac;
        String deviceNo;
        String lockType;
        BloockResultModel model;
        List<Operation> operations;
        int seq;
    }

    /**
     * One recorded step; result stays null for a command until a response or timeout arrives.
     */
    private static class Operation {
        int seq;
        String operationType;
        String timestamp;
        String result;
        String commandHex;
        String responseHex;
        int errorCode;
        String errorMessage;
    }

    public static final String LOCK_TYPE_V3 = "V3";
    public static final String LOCK_TYPE_V1 = "V1";
    /**
     * Default lock type that onConnectStart uses when none is given.
     */
    public static final String LOCK_TYPE_MT = "MT";
    public static final String LOCK_TYPE_TT = "TT";
}
