// Stand-in for the PLDroid player's PLOnCompletionListener (not served as a jar).
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
