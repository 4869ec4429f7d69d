// Stand-in for the PLDroid player's PLOnBufferingUpdateListener (not served as a jar).
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
