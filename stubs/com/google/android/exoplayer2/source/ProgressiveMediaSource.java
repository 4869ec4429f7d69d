// Stand-in for ExoPlayer's ProgressiveMediaSource (not served as a jar): keeps the media URI and the user agent to fetch it with.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ProgressiveMediaSource {

    public static final class Factory {
        private final DefaultDataSourceFactory mDataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            mDataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri, mDataSourceFactory.getUserAgent());
        }
    }

    private final Uri mUri;
    private final String mUserAgent;

    private ProgressiveMediaSource(Uri uri, String userAgent) {
        mUri = uri;
        mUserAgent = userAgent;
    }

    public Uri getUri() {
        return mUri;
    }

    public String getUserAgent() {
        return mUserAgent;
    }
}
