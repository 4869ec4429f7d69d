/*
 * Holds one shared BLE lock session. Callers set a context, listener and user data, then start()
 * checks the phone's Bluetooth and location state. It either launches BloockService or reports the
 * first failing check and clears itself. Results, successes, cached models and commands arrive
 * through the onBloock* methods, which post to a Handler so the listener runs on the thread that
 * built this object. Every print method appends a timestamped line to one shared StringBuffer,
 * which is handed to the listener with each result; setContext must come before start(), and after
 * clear() no new callbacks are posted.
 */
package com.beldalin.library.bloock.core;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.clj.fastble.utils.BleLog;
import com.beldalin.library.bloock.listener.BloockListener;
import com.beldalin.library.bloock.service.BloockService;
import com.beldalin.library.bloock.utils.DateUtils;
import com.tt.ble.lf.model.BloockModel;
import com.tt.ble.library.bean.BloockResultModel;
import com.tt.ble.library.utils.G7E6LogFileManager;

import java.util.ArrayList;
import java.util.List;

public class BloockCore {
    private static final String TAG = "BloockCore";

    private Context mContext;
    private BloockListener mListener;
    /**
     * Shared instance for the(); clear() nulls it, so the next the() builds a fresh object with an
     * empty list, a new log buffer and a new Handler.
     */
    private static BloockCore mCore;
    private Handler mHandler;
    /**
     * Grows with every print call whatever mIsShowLog is; clear() leaves it as it is, but a fresh
     * instance starts empty.
     */
    private StringBuffer mSbLog;
    private List<BloockModel> mListBloock;
    private boolean mIsShowLog;
    private double mLon;
    private double mLat;


    private int mUserId;
    /**
     * Creates the instance on first call, and the calling thread's Looper is the one the Handler
     * binds to, so that first call must come from a thread that has a Looper.
     */
    public static BloockCore the() {
        if (mCore == null)
            mCore = new BloockCore();
        return mCore;
    }

    public BloockCore() {
        initData();
    }

    private void initData() {
        mListBloock = new ArrayList<>();
        mSbLog = new StringBuffer();
        // A no-argument Handler binds to the current thread's Looper, which is where every
        // Runnable posted below runs.
        mHandler = new Handler();
    }

    /**
     * Needs setContext first, since checkBasic reads system services from mContext; a failed check
     * clears the session after its code has been posted.
     */
    public void start() {
        if(checkBasic())//如果当前手机是正常的
            startService();
        else
            clear();
    }

    public void stop() {
        stopService();
        clear();
    }

    /**
     * Nulls mHandler, so callback calls made afterwards post nothing; Runnables already queued
     * still run, and the int-only onBloockResult still reaches the listener it captured.
     */
    public void clear() {
        printi("Core is clear");
        mContext = null;
        mListener = null;
        mUserId = 0;
        mHandler = null;
        mCore = null;
    }



    /**
     * Writes to the platform log only when mIsShowLog is set, but always appends a line of
     * timestamp, space, D, space, message and newline to mSbLog.
     */
    public void printd(String msg) {
        if(mIsShowLog) {
            BleLog.d(msg);
        }
        mSbLog.append(DateUtils.formatDateYYYYMMDDHHMMSS(System.currentTimeMillis()));
        mSbLog.append(" ");
        mSbLog.append("D");
        mSbLog.append(" ");
        mSbLog.append(msg);
        mSbLog.append("\n");
    }

    public void printi(String msg) {
        if(mIsShowLog) {
            Log.i(TAG, msg);
        }
        mSbLog.append(DateUtils.formatDateYYYYMMDDHHMMSS(System.currentTimeMillis()));
        mSbLog.append(" ");
        mSbLog.append("I");
        mSbLog.append(" ");
        mSbLog.append(msg);
        mSbLog.append("\n");
    }

    public void printw(String msg) {
        if(mIsShowLog) {
            Log.w(TAG, msg);
        }
        mSbLog.append(DateUtils.formatDateYYYYMMDDHHMMSS(System.currentTimeMillis()));
        mSbLog.append(" ");
        mSbLog.append("W");
        mSbLog.append(" ");
        mSbLog.append(msg);
        mSbLog.append("\n");
    }


    private void startService() {
        Intent intent = new Intent(mContext, BloockService.class);
        mContext.startService(intent);
    }

    private void stopService() {
        if(mContext != null) {
            Intent intent = new Intent(mContext, BloockService.class);
            mContext.stopService(intent);
        }
    }

    /**
     * Runs the checks in a fixed order and reports only the first failure: no adapter gives 104,
     * no BLE feature 105, Bluetooth off 101, coarse location not granted 103, location mode off
     * 102. A code is posted only when a listener is set, but false is returned either way.
     */
    private boolean checkBasic() {
        // Use this check to determine whether BLE is supported on the device.
        final BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            if(mListener!=null){
                onBloockResult(104);
            }
            return false;
        }
        if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            if(mListener!=null){
                onBloockResult(105);
            }
            return false;
        }

        if(!mBluetoothAdapter.isEnabled()){
            if(mListener!=null){
                onBloockResult(101);
            }
            return false;
        }

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if(mListener!=null){
                onBloockResult(103);
            }
            return false;
        }

        if(!isLocationEnabled()){
            if(mListener!=null){
                onBloockResult(102);
            }

            return false;
        }

        return true;
    }

    // Reports a basic check result and, for known codes, a readable exception message
    public void onBloockResult(final int result) {
        // Captured now rather than read inside run(), so the clear() that start() does right after
        // a failed check still lets this listener receive the code.
        final BloockListener listener = mListener;
        if(mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String msg = "";
                    if (listener != null) {
                        // The listener gets the raw code with an empty mac and the whole log so
                        // far; only for the codes listed below does a readable message follow
                        // through onBLELockException, with code 0 and no model.
                        listener.onBloockResult(result, "", mSbLog.toString());

                        if (result == 104) {
                            msg = "您的手机不支持蓝牙功能";
                        } else if (result == 105) {
                            msg = "您的手机不支持BLE蓝牙功能";
                        } else if (result == 101) {
                            msg = "您的手机蓝牙开关未打开";
                        } else if (result == 103) {
                            msg = "您的手机位置权限有问题";
                        } else if (result == 102) {
                            msg = "您的手机位置开关未打开";
                        } else if (result == 603) {
                            msg = "您解封权限";
                        }else if (result == 602) {
                            msg = "您无施封权限";
                        } else if (result == 205) {
                            msg = "下发施解封指令写数据失败";
                        } else if (result == 201) {
                            msg = "扫描蓝牙失败";
                        }

                        if(!TextUtils.isEmpty(msg)) {
                            listener.onBLELockException("", msg,0,null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike the int-only overload, this reads mListener when the Runnable runs, and the message
     * it picks is only written to the log file, never passed to the listener.
     */
    public void onBloockResult(final int result, final String mac, final String...other) {
        if(mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String msg = "";
                    if (mListener != null) {
                        mListener.onBloockResult(result, mac, mSbLog.toString());
                    }

                    if (result == 601) {
                        msg = "您无权操作当前蓝岶";
                    } else if (result == 2101) {
                        msg = "您没有低电施封的权限";
                    } else if (result == 105) {
                        msg = "您的手机蓝牙开关未打开";
                    } else if (result == 103) {
                        msg = "您的手机位置权限有问题";
                    } else if (result == 102) {
                        msg = "您的手机位置开关未打开";
                    }  else if (result == 202) {
                        msg = "当前蓝岶连接失败";
                    } else if (result == 203) {
                        msg = "当前蓝岶service获取失败";
                    } else if (result == 205) {
                        msg = "给蓝岶通道写数据失败";
                    }  else if (result == 206) {
                        // Text the caller passes in other[0] takes the place of the default
                        // message.
                        if(other.length == 0)
                            msg = "鉴权的xor错误";
                        else
                            msg = other[0];
                    } else if (result == 207 ||
                            result == 208 ||
                            result == 212 ||
                            result == 204 ||
                            result == 209 ||
                            result == 501) {

                        // For example, result 207 with other {"timeout"} and mac "AA" writes
                        // "mac:AA:code:207:msg:timeout"; with no extra argument the default
                        // failure text is used instead.
                        if(other.length == 0)
                            msg = "施封失败";
                        else
                            msg = other[0];

                    }  else if (result == 307) {
                        msg = "开锁成功";
                    } else if (result == 306) {
                        msg = "关锁成功";
                    }
                    // Codes with no branch are still logged, with an empty msg.
                    G7E6LogFileManager.getInstance(mContext).writeLog("mac:"+mac+":code:"+result+":msg:"+msg,null);
                }
            });
        }
    }

    /**
     * Posts so the listener runs on the Handler's thread; nothing is delivered once clear() has
     * nulled the Handler.
     */
    public void onBloockSuccess(final BloockResultModel model) {
        if(mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(mListener != null) {
                        mListener.onBloockSuccess(model);
                    }
                }
            });
        }
    }

    public void onBloockCache(final BloockResultModel model) {
        if(mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(mListener != null) {
                        mListener.onBloockCache(model);
                    }
                }
            });
        }
    }


    private boolean mIsOperateSuccess;
    /**
     * Records the flag before validating, so mIsOperateSuccess changes even when a null model or
     * empty command makes the call return early. On success the command text goes to
     * onBLELockException with code 1 and the model; otherwise it goes to onBloockCommand with the
     * model's mac.
     */
    public void onBloockCommand(final BloockResultModel model, final String command, final boolean isOperateSuccess) {

        mIsOperateSuccess = isOperateSuccess;
        BleLog.e("你先来onBloockCommand22--->"+isOperateSuccess+"---"+model);
        if(model == null || TextUtils.isEmpty(command))
            return;
        if(mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    BleLog.e("你先来onBloockCommand--->"+isOperateSuccess+"---"+model+"****"+mIsOperateSuccess+"-command-"+command);
                    if(mListener != null) {
                        if(isOperateSuccess){
                            BleLog.e("准备上传操作日志"+model);
                            mListener.onBLELockException(model.getMac(),"操作成功:--所有的指令是-->"+command,1,model);
                        }else{
                            mListener.onBloockCommand(model.getMac(), command);
                        }
                    }
                }
            });
        }
    }


    /**
     * A missing LOCATION_MODE setting counts as disabled.
     */
    private boolean isLocationEnabled(){

        boolean isLocationEnabled = false;
        try {
            isLocationEnabled = Settings.Secure.getInt(mContext.getContentResolver() , Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isLocationEnabled;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public BloockListener getListener() {
        return mListener;
    }

    public void setListener(BloockListener listener) {
        mListener = listener;
    }

    public void setIsShowLog(boolean showLog) {
        mIsShowLog = showLog;
    }



    public List<BloockModel> getListBloock() {
        return mListBloock;
    }

    /**
     * Copies into the existing list, so references from getListBloock see the new contents and
     * later changes to the argument do not.
     */
    public void setListBloock(List<BloockModel> listBloock) {
        printi("setListBloock");
        mListBloock.clear();
        mListBloock.addAll(listBloock);

        printd("Bloock list size is " + mListBloock.size());
    }


    public StringBuffer getSbLog() {
        return mSbLog;
    }

    /**
     * Replaces the buffer that the print methods append to and that listeners receive.
     */
    public void setSbLog(StringBuffer sbLog) {
        mSbLog = sbLog;
    }
    public double getLon() {
        return mLon;
    }

    public void setLon(double lon) {
        mLon = lon;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

}
