// Stand-in for ExoPlayer's ExoPlaybackException (not served as a jar): the error handed to Player listeners.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
