/*
 * Shows and loops the video for one stored image, picked by the "id" intent extra, and can hand
 * that video to the wallpaper code. onCreate reads the record, then loadVideo either plays the
 * copy in the app's external files directory or downloads it. The download goes through Retrofit
 * into DownloadTask, which runs on the pool below; its onPostExecute then plays the file or, when
 * fromWallpaper is set, sets the wallpaper. The loading page, the error page and the make button
 * are switched together by each outcome. When fromWallpaper is true, progressDialog must already
 * exist, because every download outcome dismisses it.
 */
package com.ralvador.live.anime.wallpapers.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.VideoLiveWallpaper;
import com.ralvador.live.anime.wallpapers.model.Image;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdHelper;
import app.network.ApiClient;
import app.data.repository.ImageRepository;
import app.ui.listeners.VideoLoadClickListener;
import app.ui.listeners.VideoPlaybackClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoActivity extends AppCompatActivity implements Player.EventListener {
    public static final int DEFAULT_INDEX = 0;
    public SimpleExoPlayer player;
    public PlayerView playerView;

    public Image image;
    public Long imageId;
    public ImageRepository imageRepository;
    public ConstraintLayout errorPage;
    public RelativeLayout loadingPage;
    public Button retryButton;
    public ImageView loadingImage;
    public Button makeButton;
    public AdHelper adHelper;
    public File videoFile;
    public ProgressDialog progressDialog;
    /**
     * When true, a finished download dismisses progressDialog and sets the wallpaper instead of
     * playing the video.
     */
    public boolean fromWallpaper;
    public int corePoolSize = 60;
    public int maxPoolSize = 80;
    public int keepAliveSeconds = 1000;
    /**
     * The queue holds at most maxPoolSize (80) tasks. Threads beyond the 60 core threads start
     * only when the queue is full. Past 80 threads with a full queue, ThreadPoolExecutor's default
     * policy rejects the task with RejectedExecutionException.
     */
    public BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(maxPoolSize);
    public Executor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, workQueue);
    public FrameLayout adContainer;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        adHelper = new AdHelper();
        adContainer = findViewById(R.id.ad_view_container);
        adHelper.loadBanner(this,adContainer);

        makeButton = findViewById(R.id.btnMake);
        errorPage = findViewById(R.id.page_error);
        loadingPage = findViewById(R.id.page_loading);
        retryButton = findViewById(R.id.retry);
        loadingImage = findViewById(R.id.image_loading);
        playerView = findViewById(R.id.playerView);

        imageRepository = ImageRepository.getInstance(null);
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        retryButton.setOnClickListener(new VideoPlaybackClickListener(this));
        makeButton.setOnClickListener(new VideoLoadClickListener(this));

        Glide.with(this).asGif().load(R.drawable.pikatcho).into(loadingImage);

        // readIntentImage can leave image null, either by backing out or because no record
        // matched. The return stops loadVideo from dereferencing it; in that case the ad size is
        // not set up either.
        readIntentImage();
        if (image == null) return;
        loadVideo();
        adHelper.setupAdSize(this,getWindowManager());
    }

    public void readIntentImage() {
        if (getIntent().hasExtra("id")) {
            // getLongExtra yields 0 when the extra is present but holds no long.
            imageId = getIntent().getLongExtra("id", 0);
            image = imageRepository.getImageById(imageId);
        } else {
            // onCreate still continues after this call, and image stays null, so the check that
            // follows it returns early.
            onBackPressed();
        }
    }

    public void loadVideo() {
        loadingPage.setVisibility(View.VISIBLE);
        errorPage.setVisibility(View.GONE);
        makeButton.setVisibility(View.GONE);

        // The image name is the cache key. An existing file is taken as complete and played
        // without a new download. The path passed to downloadVideo names this same file.
        videoFile = new File(getExternalFilesDir(null), image.getImageName());
        Log.e("exists", " " + videoFile.exists());
        if (!videoFile.exists())
            downloadVideo(getExternalFilesDir(null) + File.separator + image.getImageName());
        else
            playVideo();
    }

    public void playVideo() {
        // Rebuilds the path of videoFile instead of reading the field; both point to the same
        // file.
        MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(new File(getExternalFilesDir(null).getAbsoluteFile(), image.getImageName())));
        // The true flag resets the position, so playback starts at the beginning of the single
        // item.
        player.setMediaItems(Collections.singletonList(mediaItem), true);
        player.prepare();
        player.setPlayWhenReady(true);
        // Repeat-all on a one-item list loops the video, so onPlaybackStateChanged is not expected
        // to see an ended state while it plays.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        playerView.setResizeMode(4);
        player.addListener(this);
    }

    @Override
    public void onDestroy() {
        // Nulling player makes DownloadTask.onPostExecute skip playVideo when a download finishes
        // after the activity is gone.
        if (player != null) {
            player.stop(false);
            player.release();
            player.removeListener(this);
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Only the ready state switches the pages; buffering and other states leave them as they
        // are.
        if(state == Player.STATE_READY) {
            errorPage.setVisibility(View.GONE);
            loadingPage.setVisibility(View.GONE);
            makeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The error page carries the retry button wired in onCreate.
        errorPage.setVisibility(View.VISIBLE);
        loadingPage.setVisibility(View.GONE);
        makeButton.setVisibility(View.GONE);
    }
    public final void downloadVideo(String fullpath) {


        // The URL is the "media.host" system property, or the built-in default, with the image
        // name appended.
        Call<ResponseBody> call = ApiClient.getApi().downloadImage(System.getProperty("media.host", "https://i.imgur.com/") + image.getImageName());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                Log.e("onResponse"," "+response.code());
                // On Android, Retrofit delivers callbacks on the main thread, so the body is
                // streamed to disk on the executor instead. In the unsuccessful branch, unlike
                // onFailure, the pages are not switched.
                if (response.isSuccessful()) {

                    // doInBackground writes to videoFile, which loadVideo set to the same file as
                    // fullpath.
                    new DownloadTask().executeOnExecutor(executor, response.body(), fullpath);

                } else {
                    if(fromWallpaper)
                        progressDialog.dismiss();
                    Log.e("onResponse","error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(fromWallpaper)
                    progressDialog.dismiss();
                errorPage.setVisibility(View.VISIBLE);
                loadingPage.setVisibility(View.GONE);
                makeButton.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Copies the response body into videoFile and reports the outcome as the text "true" or
     * "false", which onPostExecute compares.
     */
    public class DownloadTask extends AsyncTask<Object, String, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(Object... params) {
            ResponseBody body = (ResponseBody) params[0];
            boolean writtenToDisk;

            // The outer catch covers an IOException thrown by close() in the finally block, which
            // counts as a failed write.
            try {


                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    byte[] fileReader = new byte[4096];

                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(videoFile);

                    while (true) {
                        int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);
                    }

                    outputStream.flush();

                    writtenToDisk = true;
                } catch (IOException e) {
                    writtenToDisk = false;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                writtenToDisk = false;
            }

            // A partial file would be taken for the whole video on the next load.
            if (!writtenToDisk) videoFile.delete();

            // Concatenating a boolean to an empty string gives "true" or "false".
            return "" + writtenToDisk;

        }

        @Override
        public void onProgressUpdate(String... values) {

        }

        @Override
        public void onPostExecute(String s) {

        // The dialog is dismissed first, whatever the outcome.
        if(fromWallpaper)
            progressDialog.dismiss();

        // On success, fromWallpaper chooses wallpaper setup over playback. Playback is skipped
        // once onDestroy has released the player.
        if (s.equals("true")) {
            if(fromWallpaper)
                VideoLiveWallpaper.setAsWallpaper(VideoActivity.this);
            else if (player != null)
                playVideo();

        } else {
            errorPage.setVisibility(View.VISIBLE);
            loadingPage.setVisibility(View.GONE);
            makeButton.setVisibility(View.GONE);
        }

        }
    }



    /**
     * Copies the cached video for image into "file.mp4" in the same directory, overwriting any
     * earlier copy. The finally block runs whether or not the copy succeeds, so the dialog is
     * dismissed and setAsWallpaper is called even when an IOException then propagates.
     * progressDialog must be non-null.
     */
    public final void copyImageToVideo() throws IOException {

        InputStream in = null;
        OutputStream out = null;

        try {

            in = new FileInputStream(getExternalFilesDir(null) + File.separator + image.getImageName());
            out = new FileOutputStream(getExternalFilesDir(null) + File.separator + "file.mp4");

            byte[] buffer = new byte[1024];
            int read;
            // Ends when read returns -1 at the end of the file.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }

        }


        finally {
            if (in != null) in.close();
            if (out != null) out.close();
            progressDialog.dismiss();
            VideoLiveWallpaper.setAsWallpaper(this);
        }
    }

}
