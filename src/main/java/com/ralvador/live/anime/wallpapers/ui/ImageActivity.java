/*
 * Shows one wallpaper full screen, found in the image repository by the id extra, with a bottom
 * sheet of actions, and can save the full image to app-specific external storage. onCreate builds
 * the views and binds listeners, then calls loadImageInfo and loadWallpaper; the download, like
 * and set-wallpaper listeners are attached only once an image has been found. A save follows one
 * path: a permission result with request code 1 calls downloadImage, whose Retrofit callback hands
 * the body to ImageDownloadTask on the thread pool, and onPostExecute reports the outcome.
 * progressDialog, imageFolder and savedFile are each set in one step of that path and read in a
 * later one.
 */
package com.ralvador.live.anime.wallpapers.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralvador.live.anime.wallpapers.model.Image;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.ads.AdHelper;
import app.data.repository.ImageRepository;
import app.network.ApiClient;
import app.ui.listeners.BottomSheetToggleListener;
import app.ui.listeners.ImageActivityDualActionListener;
import app.ui.listeners.ImageLikeToggleListener;
import app.ui.listeners.ImageLoadListener;
import app.ui.listeners.ImageSheetCallback;
import app.ui.listeners.ReportDialogOpenListener;
import app.ui.listeners.SetWallpaperListener;
import app.ui.listeners.StoragePermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageActivity extends AppCompatActivity {
    /**
     * Target of the latest save. saveFile sets it before its path check, and onPostExecute reads
     * it to build the media-scan URI.
     */
    public File savedFile;
    public BottomSheetBehavior bottomSheetBehavior;
    public Executor downloadExecutor;
    public ImageRepository wallpaperRepository;
    public Image image;
    public Dialog dialog;
    public String reportText;
    public ImageView wallpaperImage,
            loadingImage;
    public ImageButton downloadButton,
            likeButton;
    public Button makeItButton, retryButton;
    public Button reportButton;
    public LinearLayout bottomSheet;
    public String imageFolder;

    /**
     * Index of the response body in the task's parameter array; the target path is at index 1.
     */
    public static final int DEFAULT_INDEX = 0;
    public AdHelper adHelper;
    public RelativeLayout errorPage, loadingPage, bottomSheetLayout;
    public FloatingActionButton openPopupButton;

    /**
     * Pool sizing: up to 60 threads start before any task queues, the queue then holds up to 80
     * tasks, and only after that can the pool grow to 80 threads; any further task is rejected.
     */
    public int corePoolSize = 60;
    public int maximumPoolSize = 80;
    public int keepAliveSeconds = 1000;
    /**
     * The capacity is read from maximumPoolSize when the field is initialised, so it is 80 and
     * does not follow later changes to that field.
     */
    public BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(maximumPoolSize);
    public ProgressDialog progressDialog;
    public Long selectedId;
    public String caption;
    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.ralvador.live.anime.wallpapers.R.layout.activity_image);

        adHelper = new AdHelper();
        adContainer = findViewById(com.ralvador.live.anime.wallpapers.R.id.ad_view_container);
        adHelper.attachAdView(this, adContainer);

        // With allowCoreThreadTimeOut set, even core threads end after 1000 idle seconds, so an
        // unused pool holds no threads.
        downloadExecutor = new ThreadPoolExecutor(corePoolSize,
                maximumPoolSize,
                keepAliveSeconds,
                TimeUnit.SECONDS,
                workQueue);
        ((ThreadPoolExecutor) downloadExecutor).allowCoreThreadTimeOut(true);
        TextView tvLoading = findViewById(com.ralvador.live.anime.wallpapers.R.id.tvLoading);
        bottomSheetLayout = findViewById(com.ralvador.live.anime.wallpapers.R.id.bottom_sheet_layout);
        errorPage = findViewById(com.ralvador.live.anime.wallpapers.R.id.page_error);
        loadingPage = findViewById(com.ralvador.live.anime.wallpapers.R.id.page_loading);
        wallpaperImage = findViewById(com.ralvador.live.anime.wallpapers.R.id.imgWallpaper);
        openPopupButton = findViewById(com.ralvador.live.anime.wallpapers.R.id.open_popup);
        bottomSheet = findViewById(com.ralvador.live.anime.wallpapers.R.id.bottom_sheet);
        downloadButton = findViewById(com.ralvador.live.anime.wallpapers.R.id.download);
        likeButton = findViewById(com.ralvador.live.anime.wallpapers.R.id.like);
        makeItButton = findViewById(com.ralvador.live.anime.wallpapers.R.id.make_it);
        retryButton = findViewById(com.ralvador.live.anime.wallpapers.R.id.retry);
        reportButton = findViewById(com.ralvador.live.anime.wallpapers.R.id.btn_report);
        loadingImage = findViewById(com.ralvador.live.anime.wallpapers.R.id.image_loading);
        dialog = new Dialog(this);
        wallpaperRepository = ImageRepository.getInstance(null);

        openPopupButton.setOnClickListener(new BottomSheetToggleListener(this));
        retryButton.setOnClickListener(new ImageActivityDualActionListener(this));
        reportButton.setOnClickListener(new ReportDialogOpenListener(this));
        Glide.with(this)
                .asGif()
                .load(com.ralvador
                   .live
                   .anime
                   .wallpapers
                   .R
                   .drawable
                   .pikatcho
                )
                .into(loadingImage);

        // The sheet must be a direct child of a CoordinatorLayout whose layout params carry a
        // BottomSheetBehavior; any other layout fails here with IllegalArgumentException. Because
        // the sheet is not hideable, it can only be dragged between collapsed and expanded.
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                bottomSheetBehavior = (BottomSheetBehavior) behavior;
                bottomSheetBehavior.setHideable(false);
            } else {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
        } else {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        // Replace all existing sheet callbacks with this activity's callback
        ImageSheetCallback sheetCallback = new ImageSheetCallback(this);
        Log.w("BottomSheetBehavior",
                "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
        // The behavior's callbacks list is changed in place, so after these two lines
        // ImageSheetCallback is the only callback, replacing any set by the library.
        bottomSheetBehavior.callbacks.clear();
        bottomSheetBehavior.callbacks.add(sheetCallback);

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // When the id extra is absent, loadImageInfo calls onBackPressed and leaves image null.
        // Returning here then skips the wallpaper load, the download, like and set-wallpaper
        // listeners, and the ad load.
        loadImageInfo();
        if (image == null) return;
        loadWallpaper();

        downloadButton.setOnClickListener(new StoragePermissionListener(this));

        likeButton.setOnClickListener(new ImageLikeToggleListener(this));

        makeItButton.setOnClickListener(new SetWallpaperListener(this));

        adHelper.loadAdView(this, getWindowManager());
    }

    /**
     * Reads the long id extra, loads the image from the repository, picks the like icon from its
     * liked flag and builds reportText. For id 42 with an anime named X, the text is Report this
     * image id (42) Anime : X; without an anime it ends after the closing bracket.
     */
    public void loadImageInfo() {
        if (getIntent().hasExtra("id")) {
            selectedId = getIntent().getLongExtra("id", 0);
            image = wallpaperRepository.getImageById(selectedId);

            if (image.getLiked()) {
                likeButton.setImageResource(com.ralvador.live.anime.wallpapers.R.drawable.ic_favorite);
            } else {
                likeButton.setImageResource(com.ralvador.live.anime.wallpapers.R.drawable.ic_like);
            }

            reportText = "Report this image id (" + image.getId() + ")";
            reportText += image.getAnime() != null ?
                    " Anime : " + image.getAnime().getName() :
                    "";
        } else {
            onBackPressed();
        }
    }

    /**
     * Puts the screen in its loading state, then starts a Glide load of the big image into
     * wallpaperImage, with ImageLoadListener as the request's listener.
     */
    public void loadWallpaper() {
        loadingPage.setVisibility(View.VISIBLE);
        errorPage.setVisibility(View.GONE);
        bottomSheetLayout.setVisibility(View.GONE);

        ImageLoadListener imageLoadListener = new ImageLoadListener(this);

        RequestBuilder imageLoadRequest = Glide
                .with(this)
                .load(image.getBigImage());

        // The listener list is replaced rather than added to, so this request ends with exactly
        // one listener, the ImageLoadListener.
        imageLoadRequest
                .requestListeners = null;
        ArrayList listeners = new ArrayList();
        listeners.add(imageLoadListener);
        imageLoadRequest.requestListeners = listeners;

        imageLoadRequest.into(wallpaperImage);
    }

    /**
     * Only request code 1 is handled. An empty array, as on a cancelled request, starts nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            return;
        }

        // Only the first grant result is checked, so the download starts when the first requested
        // permission was granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadImage();
        }
    }

    /**
     * Shows an indeterminate progress dialog, then asks the API for the big image's bytes. A
     * successful response goes to ImageDownloadTask for writing; an unsuccessful response or a
     * failure shows a snackbar instead.
     */
    public void downloadImage() {
        progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);
        progressDialog.show();

        // Retrofit runs the request off the main thread and calls these callbacks on the Android
        // main thread, which is why they can touch views directly.
        ApiClient.getApi().downloadImage(image.getBigImage()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The folder path is set before the success check, so imageFolder is updated even
                // when the response is an error.
                imageFolder = getExternalFilesDir(null)
                        + File.separator
                        + "AnimeWallpaper";
                Log.e("errrrooor", " " + ImageActivity.this.imageFolder + " " + File.separator);
                if (response.isSuccessful()) {
                    imageFolder = getExternalFilesDir(null)
                            + File.separator
                            + "AnimeWallpaper";
                    File folder = new File(ImageActivity.this.imageFolder);
                    // mkdirs also creates missing parents. Its result is not checked here; a
                    // folder that still does not exist surfaces as a failed write in saveFile.
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    Log.e("errrrooor",
                            folder.exists() + " "
                                    + ImageActivity.this.imageFolder
                                    + " "
                                    + File.separator
                    );
                    // Reading the body streams from the network, so the copy runs on
                    // downloadExecutor. The task receives the body and the target path
                    // folder/imageName.
                    new ImageDownloadTask().executeOnExecutor(downloadExecutor,
                            response.body(),
                            imageFolder
                                    + File.separator
                                    + image.getImageName()
                    );
                } else {
                    showMessage(getString(com.ralvador
                            .live
                            .anime
                            .wallpapers
                            .R
                            .string
                            .title_error));
                }

                // The dialog is dismissed as soon as the task is queued or the error is shown, so
                // no dialog is on screen while the file is written.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                // Reached on a network error or when the request could not be made; no file is
                // written.
                progressDialog.dismiss();
                e.printStackTrace();
                showMessage("Downloading Error");
            }
        });
    }

    /**
     * A long snackbar anchored on the rootLayout view; every success and error message on this
     * screen goes through it.
     */
    public void showMessage(String msg) {
        Snackbar.make(findViewById(com.ralvador.live.anime.wallpapers.R.id.rootLayout), msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Raw AsyncTask: the params are the response body and the target path, and the result is the
     * String form of the save outcome, true or false, which onPostExecute tests.
     */
    public class ImageDownloadTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            boolean result = false;
            try {
                ResponseBody body = (ResponseBody) params[DEFAULT_INDEX];
                String location = (String) params[1];
                // An IOException that escapes saveFile, such as from a canonical path lookup or a
                // close, leaves result false.
                result = saveFile(body, location);
            } catch (IOException ignored) {
            }
            return "" + result;
        }

        /**
         * Refuses any target whose canonical path is not inside imageFolder. With imageFolder
         * /x/AnimeWallpaper and image name ../a.jpg, the canonical path is /x/a.jpg, which lacks
         * the prefix /x/AnimeWallpaper/, so false is returned and nothing is written. The trailing
         * separator also stops a sibling folder such as /x/AnimeWallpaper2 from matching.
         */
        private boolean saveFile(ResponseBody body, String pathWhereYouWantToSaveFile) throws IOException {
            InputStream input = null;
            OutputStream output = null;
            savedFile = new File(pathWhereYouWantToSaveFile);
            String folderPath = new File(imageFolder).getCanonicalPath() + File.separator;
            if (!savedFile.getCanonicalPath().startsWith(folderPath)) {
                return false;
            }
            try {
                // Copies in 4096-byte chunks until read returns -1, writing only the count
                // actually read, so the last partial chunk carries no stale bytes.
                byte[] fileReader = new byte[4096];
                input = body.byteStream();
                output = new FileOutputStream(savedFile);
                while (true) {
                    int read = input.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    output.write(fileReader, 0, read);
                }
                output.flush();
                return true;
            } catch (IOException e) {
                Log.e("errrrooor", e.getMessage() + "");
                return false;
            } finally {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            }
        }

        @Override
        public void onProgressUpdate(Object[] values) {
        }

        @Override
        public void onPostExecute(Object result) {
            Log.e("result", result + " ");
            ImageActivity.this.progressDialog.dismiss();
            if (((String) result).contains("true")) {
                if (savedFile != null) {
                    // On success, the saved file is sent to the media scanner by its file URI so
                    // that it is indexed as media.
                    Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    localIntent.setData(Uri.fromFile(savedFile));
                    sendBroadcast(localIntent);
                }
                showMessage("Image Saved!");
            } else {
                showMessage("Downloading Error");
            }
        }

        @Override
        public void onPreExecute() {
        }
    }
}
