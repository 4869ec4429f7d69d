// Stand-in for FastBle's BleScanState (not served as a jar).
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE, STATE_SCANNING
}
