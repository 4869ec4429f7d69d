// Stand-in for the Baidu location SDK's BDAbstractLocationListener (not served as a jar).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    /** Dead-reckoning fixes; the stand-in client never makes any. */
    public void onReceiveVdrLocation(BDLocation location) {
    }
}
