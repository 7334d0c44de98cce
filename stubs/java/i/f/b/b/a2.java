// Stand-in for ExoPlayer's SimpleExoPlayer (compiled name i.f.b.b.a2). It keeps its media items,
// listeners, play-when-ready and repeat mode; prepare (c) checks on a worker thread that the
// current item can be read (a file that exists, a URL that answers) and tells the listeners, on
// the main looper, state 3 (ready) or the error. It renders nothing: a renderer is not rebuilt.
package i.f.b.b;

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

public class a2 implements o1 {

    /** The listeners. */
    public final ListenerSet e = new ListenerSet();
    public List<d1> items = new ArrayList<>();
    public boolean playWhenReady;
    public int repeatMode;
    public boolean released;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Builder. */
    public static final class b {

        public b(Context context) {
        }

        public a2 a() {
            return new a2();
        }
    }

    /** Sets the media items. */
    public void V(List<d1> mediaItems, boolean resetPosition) {
        items = new ArrayList<>(mediaItems);
    }

    /** Prepares the current item. */
    public void c() {
        if (items.isEmpty()) {
            return;
        }
        final Uri uri = items.get(0).a;
        new Thread(() -> {
            final r0 error = check(uri);
            mainHandler.post(() -> {
                if (released) {
                    return;
                }
                for (o1.c listener : e.listeners) {
                    if (error == null) {
                        listener.L(3);
                    } else {
                        listener.r(error);
                    }
                }
            });
        }).start();
    }

    private static r0 check(Uri uri) {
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
            return new r0(e);
        }
    }

    /** Play when ready. */
    public void e(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** Repeat mode. */
    public void x(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** Adds a listener. */
    public void z(o1.c listener) {
        e.listeners.add(listener);
    }

    /** Stops. */
    public void Z(boolean reset) {
        playWhenReady = false;
    }

    /** Releases. */
    public void S() {
        released = true;
    }

    public static final class ListenerSet {

        final List<o1.c> listeners = new CopyOnWriteArrayList<>();

        /** Removes a listener. */
        public void J(o1.c listener) {
            listeners.remove(listener);
        }
    }
}
