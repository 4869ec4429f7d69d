package com.beldalin.library.bloockbusiness.listener;

/**
 * Result of E6BloockInterface: a code of E6BloockInterface (e.g. 1001, 1002, 2000) and the mac of
 * the lock it concerns, "" when none.
 */
public interface E6BloockListener {
    void onBloockResult(int code, String mac);
}
