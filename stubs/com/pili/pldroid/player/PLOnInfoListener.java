// Stand-in for the PLDroid player's PLOnInfoListener (not served as a jar).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
