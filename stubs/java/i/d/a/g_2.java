// Stand-in for Glide's RequestBuilder (compiled name i.d.a.g_2). s(view) fetches the URL with
// OkHttp on a worker thread, decodes it and sets it into the view on the main looper, then tells
// the listeners in I (a on success, b with the failure). A resource id from t() is set directly.
package i.d.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import i.d.a.l.u.r;
import i.d.a.p.d;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class g_2 {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    /** Listeners. */
    public List<d> I;
    private Object model;

    g_2(Object model) {
        this.model = model;
    }

    /** Loads a drawable resource. */
    public g_2 t(int resId) {
        model = resId;
        return this;
    }

    /** Loads into the view. */
    public void s(final ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        final Object url = model;
        final List<d> listeners = I == null ? new ArrayList<>() : new ArrayList<>(I);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            Exception failure = null;
            try (Response response = CLIENT.newCall(new Request.Builder().url((String) url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Response code: " + response.code());
                }
                byte[] bytes = response.body().bytes();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    throw new IOException("Cannot decode " + url);
                }
            } catch (Exception e) {
                failure = e;
            }
            final Bitmap result = bitmap;
            final Exception error = failure;
            mainHandler.post(() -> {
                if (result != null) {
                    Drawable drawable = new BitmapDrawable(view.getResources(), result);
                    view.setImageDrawable(drawable);
                    for (d listener : listeners) {
                        listener.a(drawable, url, null, i.d.a.l.a.REMOTE, true);
                    }
                } else {
                    for (d listener : listeners) {
                        listener.b(new r("Failed to load resource", error), url, null, true);
                    }
                }
            });
        });
    }
}
