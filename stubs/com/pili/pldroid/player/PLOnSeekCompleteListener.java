// Stand-in for the PLDroid player's PLOnSeekCompleteListener (not served as a jar).
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
