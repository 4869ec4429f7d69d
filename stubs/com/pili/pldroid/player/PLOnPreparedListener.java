// Stand-in for the PLDroid player's PLOnPreparedListener (not served as a jar).
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
