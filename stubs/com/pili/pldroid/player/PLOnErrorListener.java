// Stand-in for the PLDroid player's PLOnErrorListener (not served as a jar).
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
