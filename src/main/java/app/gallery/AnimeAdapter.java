/*
 * Shows a list of Anime items in a RecyclerView, each row either a looping video or a still image
 * with a title. A name containing "mp4" makes a video row. It plays through one lazily created
 * player shared by all rows, from a cached file if one exists, otherwise from the remote host
 * while DownloadCallback starts a download to the cache and runs DownloadTask on this adapter's
 * executor. Other rows load through Glide. Each row starts disabled with its spinner showing;
 * ImageLoadListener or PlayerListener hides the spinner and enables it, after which a tap opens
 * ImagesActivity.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;

import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.model.Anime;
import com.ralvador.live.anime.wallpapers.ui.ImagesActivity;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class AnimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Must be assigned before the RecyclerView asks for items: getItemCount reads its size with no
     * null check, and positions index straight into it.
     */
    public List<Anime> animes;
    /**
     * Replaced by the parent's context on every onCreateViewHolder. It builds the player, locates
     * the cache directory, starts Glide loads and launches activities, and DownloadCallback reads
     * it as well.
     */
    public Context context;

    /**
     * Null until the first video row is bound, then reused for every later video bind.
     */
    public SimpleExoPlayer player;

    /**
     * Pool for DownloadTask. Up to 60 threads start before tasks queue, the queue then holds 80
     * waiting tasks, then threads grow to 80, and a further task is rejected by the default policy
     * with RejectedExecutionException. Threads above the core 60 end after 1000 idle seconds.
     */
    public int corePoolSize = 60;
    public int maxPoolSize = 80;
    public int keepAliveSeconds = 1000;
    /**
     * Reads maxPoolSize, already 80 because field initializers run in declaration order. Changing
     * maxPoolSize later does not resize this queue.
     */
    public BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(maxPoolSize);
    public Executor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, workQueue);




    public AnimeAdapter(Context c) {
        this.context = c;
    }

    @Override
    public int getItemCount() {
        return animes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets view type 0 and every other position gets 1. onCreateViewHolder ignores
        // the type, so both inflate the same layout.
        return position==0?0:1;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, final int position) {

        AnimeViewHolder holder = (AnimeViewHolder) holder0;

        // Substring test anywhere in the name: both "clip.mp4" and "mp4cover.png" take the video
        // branch.
        if (animes.get(position).getImage_().contains("mp4")) {


            Anime anime = animes.get(position);

            holder.playerView.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.anime = anime;
            holder.title.setText(anime.getName());
            // One player is shared by every video row. Each video bind gives it this row's item.
            if(player==null){
                player = new SimpleExoPlayer.Builder(context).build();
            }
            // This is the same path DownloadTask writes, the cache directory plus the raw image
            // name, so a finished download is found here on later binds.
            File oldFile = new File(context.getCacheDir(),anime.getImage_());
            Log.e("file.exists()",oldFile.exists()+" ");
            MediaItem mediaItem;
            if(oldFile.exists()){
                 mediaItem = MediaItem.fromUri( Uri.fromFile(oldFile));
            }else {
                // The host comes from the media.host system property, falling back to the default
                // written here, with the image name appended.
                String URL = System.getProperty("media.host", "https://i.imgur.com/")+anime.getImage_();
                MediaItem.Builder build = new MediaItem.Builder();
                build.uri = Uri.parse(URL);

                mediaItem = build.build();
                // cache the video so later binds play it from disk
                String name = anime.getImage_();
                // The download runs alongside streaming. The player keeps the remote URI for this
                // bind even after the file lands.
                ApiClient.getApi().downloadImage(System.getProperty("media.host", "https://i.imgur.com/") + name)
                        .enqueue(new DownloadCallback(this,name));
            }
            // Passing true resets the position, so the newly bound item replaces whatever the
            // shared player held and starts from its beginning.
            player.setMediaItems(Collections.singletonList(mediaItem), true);
            player.setPlayWhenReady(true);
            player.prepare();
            // With a single item, REPEAT_MODE_ALL loops the clip.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            holder.playerView.setPlayer(player);
            holder.playerView.setResizeMode(4);
            // The holder's earlier listener is replaced, so each holder has at most one.
            if (holder.playerListener != null) player.removeListener(holder.playerListener);
            holder.playerListener = new PlayerListener(holder);
            // Listeners of other holders stay on the player, so a state change reaches every video
            // holder bound so far, not only this one.
            player.addListener(holder.playerListener);

        }else{

            Anime anime = animes.get(position);

            holder.playerView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.anime = anime;
            holder.title.setText(anime.getName());
            // Each bind starts a fresh Glide request. Calling into() on the same ImageView
            // replaces that view's earlier request.
            RequestBuilder request = Glide.with(context)
                    .load(System.getProperty("media.host", "https://i.imgur.com/") + anime.getImage_());
            ImageLoadListener listener = new ImageLoadListener(holder);
            // replace any earlier listeners with this one
            request.requestListeners = null;
            ArrayList list = new ArrayList();
            request.requestListeners = list;
            list.add(listener);
            request.into(holder.thumbnail);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anime, parent,false);
        return new AnimeViewHolder(view);
    }

    public class AnimeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView thumbnail;
        public TextView title;
        public ProgressBar progressBar;
        public PlayerView playerView;
        public Anime anime;
        /**
         * Same view that was passed to the superclass. The listeners enable the row through this
         * field.
         */
        public View itemView;
        public PlayerListener playerListener;

        public AnimeViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            progressBar = itemView.findViewById(R.id.progress);
            playerView = itemView.findViewById(R.id.playerView);
            this.itemView = itemView;

            // The click listener is set, but the view starts disabled, so taps do nothing until a
            // listener enables the row once its media is ready or has failed.
            itemView.setOnClickListener(this);
            itemView.setEnabled(false);
        }

        @Override
        public void onClick(View v) {
            // Reads the holder's current anime, which each bind overwrites, so a tap opens
            // whatever item the row shows now. The id is sent as a string.
            Intent i = new Intent(context, ImagesActivity.class);
            i.putExtra("anime", anime.getUrl());
            i.putExtra("id", anime.getId() + "");
            context.startActivity(i);
        }
    }


    /**
     * Writes a ResponseBody to a file off the main thread. Nothing reads its result, because
     * onPostExecute is empty.
     */
    public class DownloadTask extends AsyncTask<Object, String, String> {


        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(Object... params) {

                // params must be the ResponseBody followed by the destination path, in the order
                // DownloadCallback passes them; any other order fails these casts.
                ResponseBody body = (ResponseBody) params[0];
            String destinationPath = (String) params[1];
            boolean writtenToDisk = false;
            try {
                File destinationFile = new File(destinationPath);
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // Copies in 4096-byte chunks until read returns -1. An IOException inside the
                    // loop leaves writtenToDisk false.
                    byte[] fileReader = new byte[4096];
                    is = body.byteStream();
                    fos = new FileOutputStream(destinationFile);
                    while (true) {
                        int read = is.read(fileReader);
                        if (read == -1) {
                            break;
                        }
                        fos.write(fileReader, 0, read);
                    }
                    fos.flush();
                    writtenToDisk = true;
                } catch (IOException ignored) {

                } finally {
                    // If a close throws here, control skips to the outer catch, so even a fully
                    // written file counts as failed and is deleted below.
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            } catch (IOException ignored) {
                writtenToDisk = false;
            }
            // A partial file would be played from the cache on the next bind.
            if (!writtenToDisk) new File(destinationPath).delete();
            // Returns the text "true" or "false".
            return "" + writtenToDisk;
        }

        @Override
        public void onProgressUpdate(String... values) {
        }

        @Override
        public void onPostExecute(String s) {
        }
    }
}
