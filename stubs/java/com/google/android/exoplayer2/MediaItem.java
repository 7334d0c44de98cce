// Stand-in for ExoPlayer's MediaItem and its Builder.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {

    public final Uri uri;

    MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }

    public static final class Builder {

        /**
         * Set directly here; ExoPlayer's Builder takes the URI through setUri instead.
         */
        public Uri uri;

        public MediaItem build() {
            return new MediaItem(uri);
        }
    }
}
