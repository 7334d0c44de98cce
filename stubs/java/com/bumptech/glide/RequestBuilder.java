// Stand-in for Glide's RequestBuilder. into(view) fetches the URL with OkHttp on a worker thread,
// decodes it and sets it into the view on the main looper, then tells the listeners in
// requestListeners. A resource id from load(Integer) is set directly.
package com.bumptech.glide;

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

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    public List<RequestListener> requestListeners;
    private Object model;

    RequestBuilder(Object model) {
        this.model = model;
    }

    /** Loads a drawable resource. */
    public RequestBuilder load(Integer resourceId) {
        model = resourceId;
        return this;
    }

    /**
     * This stub has no memory or disk cache, so each call fetches again, and a later load into the
     * same view does not cancel this one as it would in Glide.
     */
    public void into(final ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        final Object url = model;
        final List<RequestListener> listeners = requestListeners == null ? new ArrayList<>() : new ArrayList<>(requestListeners);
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
                    for (RequestListener listener : listeners) {
                        // Listener return values are ignored and the drawable is already set,
                        // whereas in Glide a listener returning true keeps the target from being
                        // set.
                        listener.onResourceReady(drawable, url, null, DataSource.REMOTE, true);
                    }
                } else {
                    for (RequestListener listener : listeners) {
                        listener.onLoadFailed(new GlideException("Failed to load resource", error), url, null, true);
                    }
                }
            });
        });
    }
}
