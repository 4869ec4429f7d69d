/*
 * Keeps an append-only text log in the app's internal files directory, capped at about 2 MB,
 * behind one process-wide instance. Every file operation is queued on a single worker thread, so
 * initialization, writes, trims, reads and clears run one at a time in call order, and results
 * reach the WriteCallback or ReadCallback on the main thread. When an entry would push the file
 * past the cap, the oldest lines are dropped and the file is rewritten before appending.
 */
package com.tt.ble.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.LogManager;

/**
 * 日志文件管理器，采用单例模式实现，提供日志文件的写入、读取、清空等操作
 */


public class G7E6LogFileManager {
    private static final String TAG = "G7E6LogFileManager";
    private static final String LOG_FILE_NAME = "app_lock_logs.txt"; // 日志文件名称
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, compared against the file length plus the new entry.
     */
    private static final long MAX_LOG_SIZE = 2 * 1024 * 1024; // 2MB in bytes // 日志文件最大大小（2MB）

    private final Context context; // 应用上下文环境
    /**
     * Assigned on the worker thread by initializeLogFile, so callers on other threads may see null
     * until that queued task has run.
     */
    private File logFile; // 日志文件实例
    private final ExecutorService executorService; // 线程池，用于异步处理
    private final Handler mainHandler; // 主线程Handler，用于回调通知
    private final SimpleDateFormat dateFormat; // 日志时间格式化工具
    private static volatile G7E6LogFileManager instance; // 单例实例

    /**
     * 写入操作回调接口
     */

    public interface WriteCallback {
        void onWriteSuccess();                  // 写入成功回调
        void onWriteFailure(String errorMsg);   // 写入失败回调
    }

    /**
     * 读取操作回调接口
     */

    public interface ReadCallback {
        void onReadSuccess(List<String> logs);  // 读取成功回调，返回日志列表
        void onReadFailure(String errorMsg);    // 读取失败回调
    }

    /**
     * 私有构造函数，防止外部实例化
     */

    private G7E6LogFileManager(Context context) {
        // The application context is kept so the long-lived singleton holds no shorter-lived
        // context.
        this.context = context.getApplicationContext();
        // One worker thread keeps tasks in submission order and stops two tasks from touching the
        // file at once.
        this.executorService = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        initializeLogFile();
    }

    /**
     * 获取单例实例
     */
  public static G7E6LogFileManager getInstance(Context context) {
        // Only the first call's context is used; later arguments are ignored while an instance
        // exists.
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new G7E6LogFileManager(context);
                }
            }
        }

        return instance;
    }
    /**
     * 初始化日志文件
     */

    private void initializeLogFile() {
        // Queued as the first task, so every later task submitted through this instance runs after
        // logFile is set.
        executorService.execute( () -> {
            try {
                // 获取应用内部存储目录
                File storageDir = context.getFilesDir();
                logFile = new File(storageDir, LOG_FILE_NAME);

                // 如果文件不存在则创建
                if (!logFile.exists()) {
                    // A failed creation is only logged; logFile stays set, but later tasks report
                    // "Log file not initialized" because the file does not exist.
                    if (!logFile.createNewFile()) {

                        Log.e(TAG, "Failed to create log file");

                    }
                }
            } catch (IOException e) {

                Log.e(TAG, "Error initializing log file", e);

            }
        });
    }
    /**
     * 获取日志文件路径
     */
    public File getLogFilePath() {
        return logFile == null ? null : logFile;
    }

    /**
     * 写入日志
     * @param self 日志内容
     * @param callback 操作回调
     */
    public void writeLog(String self, WriteCallback callback) {
        executorService.execute( () -> {
            // This also fails if the file was deleted after initialization; it is not recreated
            // here.
            if (logFile == null || !logFile.exists()) {
                notifyWriteFailure(callback, "Log file not initialized");
                return;
            }

            try {
                // 格式化日志内容
                String timestamp = dateFormat.format(new Date());
                String logEntry = timestamp + ": " + self;
                // The size uses the default charset, e.g. a 40-byte entry with a one-byte
                // separator counts as 41 bytes.
                long logSize = logEntry.getBytes().length + System.lineSeparator().getBytes().length;

                // 检查日志大小并进行清理
                if (logFile.length() + logSize > MAX_LOG_SIZE) {
                    // If the entry alone exceeds the cap, trimming empties the file and the entry
                    // is still appended, leaving the file above the cap.
                    trimLogsToFit(logSize);
                }

                // 写入新日志
                try (BufferedWriter writer = new BufferedWriter(new FileWriter(logFile, true))) {
                    writer.write(logEntry);
                    writer.newLine();
                }
                notifyWriteSuccess(callback);
            } catch (IOException e) {
                notifyWriteFailure(callback, "Error writing log: " + e.getMessage());
                Log.e(TAG, "Error writing log", e);
            }
        });
    }
    /**
     * 清理日志文件以适应新的日志大小限制
     * @param newLogSize 新日志的大小
     * @throws IOException 文件操作异常
     */
    private void trimLogsToFit(long newLogSize) throws IOException {
        if (logFile == null || !logFile.exists() || logFile.length() == 0) {
            return;
        }

        List<String> logLines = new ArrayList<>();
        List<Long> lineSizes = new ArrayList<>();
        long totalSize = 0;

        // 首先读取所有行及其大小
        try (BufferedReader reader = new BufferedReader(new FileReader(logFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                long lineSize = line.getBytes().length + System.lineSeparator().getBytes().length;
                logLines.add(line);
                lineSizes.add(lineSize);
                totalSize += lineSize;
            }
        }

        // 计算需要删除多少旧日志来为新日志腾出空间
        long spaceNeeded = totalSize + newLogSize - MAX_LOG_SIZE;
        if (spaceNeeded <= 0) {
            return;
        }

        // 找出需要保留的日志
        long removedSpace = 0;
        // Stays at the list size when the loop never reaches its goal, meaning every line is
        // removed.
        int startIndex = logLines.size();

        // Counts the oldest lines until enough is freed: with 40-byte lines, removedSpace is 80
        // after two lines, so startIndex becomes 2 and both are dropped.
        for (int i = 0; i < logLines.size(); i++) {
            if (removedSpace >= spaceNeeded) {
                startIndex = i;
                break;
            }
            removedSpace += lineSizes.get(i);
        }

        // 如果所有旧日志都需要被删除，清空列表
        if (startIndex >= logLines.size()) {
            logLines.clear();
        } else {
            // 只保留新的日志
            logLines = logLines.subList(startIndex, logLines.size());
        }

        // 重写文件
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(logFile))) {
            for (String line : logLines) {
                writer.write(line);
                writer.newLine();
            }
        }
    }

    /**
     * 读取所有日志
     * @param callback 操作回调
     */

    public void readLogs(ReadCallback callback) {
        executorService.execute( () -> {
            if (logFile == null || !logFile.exists()) {
                notifyReadFailure(callback, "Log file not initialized");
                return;
            }

            // The whole file is read into memory, up to the cap.
            List<String> logs = new ArrayList<>();
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new FileReader(logFile));
                String line;
                while ((line = reader.readLine()) != null) {
                    logs.add(line);
                }
                notifyReadSuccess(callback, logs);
            } catch (IOException e) {
                notifyReadFailure(callback, "Error reading logs: " + e.getMessage());
                Log.e(TAG, "Error reading logs", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Log.e(TAG, "Error closing reader", e);
                    }
                }
            }
        });
    }

    /**
     * 清空日志文件
     * @param callback 操作回调
     */

    public void clearLogs(WriteCallback callback) {
        executorService.execute(() -> {
            if (logFile == null || !logFile.exists()) {
                notifyWriteFailure(callback, "Log file not initialized");
                return;
            }
            try {
                try (BufferedWriter writer = new BufferedWriter(new FileWriter(logFile))) {
                    // Opening in overwrite mode already empties the file; the empty write adds
                    // nothing.
                    writer.write(""); // 写入空内容清空文件
                }
                notifyWriteSuccess(callback);
            } catch (IOException e) {
                notifyWriteFailure(callback, "Error clearing logs: " + e.getMessage());
                Log.e(TAG, "Error clearing logs", e);
            }
        });
    }
    /**
     * 通知写入成功
     */

    private void notifyWriteSuccess(WriteCallback callback) {
        if (callback != null) {
            // Posted to the main looper, so callbacks run on the main thread after the task
            // finishes; a null callback is skipped.
            mainHandler.post(() -> callback.onWriteSuccess());
        }
    }

    /**
     * 通知写入失败
     */

    private void notifyWriteFailure(WriteCallback callback, String errorMsg) {
        if (callback != null) {
            mainHandler.post(() -> callback.onWriteFailure(errorMsg));
        }
    }

    /**
     * 通知读取成功
     */

    private void notifyReadSuccess(ReadCallback callback, List<String> logs) {
        if (callback != null) {
            mainHandler.post( () -> callback.onReadSuccess(logs));
        }
    }

    /**
     * 通知读取失败
     */

    private void notifyReadFailure(ReadCallback callback, String errorMsg) {
        if (callback != null) {
            mainHandler.post( () -> callback.onReadFailure(errorMsg));
        }
    }


    /**
     * Tasks already queued still run; new submissions are rejected.
     */
    private void shutdown(){
        if (executorService != null) {
            if (!executorService.isShutdown())
                executorService.shutdown();
        }
    }
    /**
     * Shuts down the current instance's worker and clears the static reference, so the next
     * getInstance builds a fresh manager. Any held reference to the old one throws
     * RejectedExecutionException from execute on later calls.
     */
    public synchronized void destory(){
        if (instance != null) {
            instance.shutdown();
            instance = null;
        }
    }

    /**
     * Returns the bytes on disk, or 0 before initialization or if the file is missing.
     */
    public long getCurrentLogSize(){
        if (logFile!=null && logFile.exists()){
            return logFile.length();
        }
        return 0;
    }

}
