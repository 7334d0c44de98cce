// Stand-in for ExoPlayer's SimpleExoPlayer. It keeps its media items, listeners, play-when-ready and
// repeat mode; prepare checks on a worker thread that the current item can be read (a file that
// exists, a URL that answers) and tells the listeners, on the main looper, STATE_READY or the
// error. It renders nothing: a renderer is not rebuilt.
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    public List<MediaItem> items = new ArrayList<>();
    public boolean playWhenReady;
    public int repeatMode;
    public boolean released;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Builder {

        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    /**
     * resetPosition is ignored, since this stub keeps no playback position.
     */
    public void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) {
        items = new ArrayList<>(mediaItems);
    }

    public void prepare() {
        if (items.isEmpty()) {
            return;
        }
        // Only the first item is checked, and listeners hear once per prepare rather than on each
        // later state change as in ExoPlayer.
        final Uri uri = items.get(0).uri;
        new Thread(() -> {
            final ExoPlaybackException error = check(uri);
            mainHandler.post(() -> {
                if (released) {
                    return;
                }
                for (Player.EventListener listener : listeners) {
                    if (error == null) {
                        listener.onPlaybackStateChanged(STATE_READY);
                    } else {
                        listener.onPlayerError(error);
                    }
                }
            });
        }).start();
    }

    private static ExoPlaybackException check(Uri uri) {
        try {
            if ("file".equals(uri.getScheme())) {
                if (!new File(uri.getPath()).canRead()) {
                    throw new FileNotFoundException(uri.getPath());
                }
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code >= 400) {
                    throw new IOException("Response code: " + code);
                }
            }
            return null;
        } catch (IOException e) {
            return new ExoPlaybackException(e);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * This only clears playWhenReady and tells no listener, whereas ExoPlayer's stop moves the
     * player to STATE_IDLE.
     */
    public void stop(boolean reset) {
        playWhenReady = false;
    }

    public void release() {
        released = true;
    }
}
