/*
 * Receives the result of a video download started in AnimeAdapter. On a successful response whose
 * name stays inside the cache directory, it hands the body to a DownloadTask on the adapter's
 * executor. Failed calls and unsuccessful responses do nothing, so no file is written and the next
 * bind downloads again.
 */
package app.gallery;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadCallback implements Callback<ResponseBody>{

    public final AnimeAdapter adapter;
    public final String name;


    public DownloadCallback(AnimeAdapter adapter, String name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful() && isInsideCacheDir(adapter.context.getCacheDir(), name)) {

            AnimeAdapter.DownloadTask downloadTask = adapter. new DownloadTask();
            // The destination is cacheDir/name, the same path onBindViewHolder checks for a cached
            // copy.
            downloadTask.executeOnExecutor(adapter.executor, response.body()
                    , adapter.context.getCacheDir() + "/" + name);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }

    /**
     * Compares canonical paths with a trailing separator. With cache /c, the name "v.mp4" gives
     * /c/v.mp4 and passes, while "../cx" gives /cx, which fails because it does not start with
     * /c/. An IOException also returns false.
     */
    private static boolean isInsideCacheDir(File cacheDir, String fileName) {
        try {
            String base = cacheDir.getCanonicalPath();
            String target = new File(cacheDir, fileName).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
