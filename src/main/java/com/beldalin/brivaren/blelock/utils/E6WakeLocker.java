/*
 * Keeps the CPU running through a partial wake lock held by one shared instance. acquire creates
 * the lock from the given context on first use and takes it only when it is not already held.
 * release drops it only when held, so repeated calls neither stack nor release an unheld lock.
 */
package com.beldalin.brivaren.blelock.utils;

import android.content.Context;
import android.os.PowerManager;

import com.beldalin.brivaren.log.E6Log;

public class E6WakeLocker {

    public static final String TAG = "E6WakeLocker";

    private PowerManager.WakeLock mWakeLock;

    private static E6WakeLocker mE6WakeLocker;

    public static E6WakeLocker getInstance(){
        if (mE6WakeLocker == null){
            mE6WakeLocker = new E6WakeLocker();
        }
        return mE6WakeLocker;
    }

    public void acquire(Context context) {
        E6Log.printi(TAG, "acquire");
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (mWakeLock == null) {
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, "E6Manager:E6WakeLocker");
        }
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
            E6Log.printd(TAG, "acquire success");
        }
    }

    public void release() {
        E6Log.printi(TAG, "release");
        if (mWakeLock != null && mWakeLock.isHeld()){
            mWakeLock.release();
            E6Log.printd(TAG, "release success");
        }
    }

    /**
     * Returns false until acquire has run at least once.
     */
    public Boolean isHeld(){
        if(mWakeLock != null ){
            return mWakeLock.isHeld();
        }
        return false;
    }
}
