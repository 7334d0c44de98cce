package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import app.data.repository.ImageRepository;

import com.bumptech.glide.Glide;

import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.model.Image;
import com.ralvador.live.anime.wallpapers.ui.ImageActivity;
import com.ralvador.live.anime.wallpapers.ui.VideoActivity;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Image> images;
    public String filter;
    public ViewFlipper flipper;

    public ImageRepository database;

    public ImageAdapter(List<Image> images, String filter, ViewFlipper flipper) {
        this.images = images;
        this.filter = filter;
        this.flipper = flipper;
        database = ImageRepository.getInstance(null);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

        ImageViewHolder holder = (ImageViewHolder) h;

        Image image = images.get(position);
        holder.image = image;
        // context is set in onCreateViewHolder. A holder is always created before it is bound, so
        // context is non-null here.
        Glide.with(context).load(image.getSmallImage()).into(holder.thumbnail);
        // filter must be non-null. Only "fav" shows the delete button.
        if (filter.equals("fav"))
            holder.deleteButton.setVisibility(View.VISIBLE);
        else
            holder.deleteButton.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public Image image;
        public ImageView thumbnail;
        public Button deleteButton;

        public ImageViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.image);
            deleteButton = itemView.findViewById(R.id.btn_delete);

            itemView.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.btn_delete) {

                // The image is removed by identity, not by index. It is then marked unliked and
                // saved. A second tap while it is being taken away finds it already gone.
                if (!images.remove(image)) return;
                image.setLiked(false);
                database.daoSession.getImageDao().update(image);

                // position of this holder in its bound adapter, or -1
                int position = -1;
                // position stays -1 unless mBindingAdapter is set, mOwnerRecyclerView and its
                // adapter are non-null, the owner gives a position other than -1, and
                // mBindingAdapter is that same adapter. The list is not consulted, so
                // the remove above does not shift this value.
                if (this.mBindingAdapter != null) {
                    RecyclerView owner = this.mOwnerRecyclerView;
                    if (owner != null) {
                        RecyclerView.Adapter adapter = owner.getAdapter();
                        if (adapter != null) {
                            int adapterPosition = this.mOwnerRecyclerView.getAdapterPositionInRecyclerView(this);
                            if (adapterPosition != -1 && this.mBindingAdapter == adapter) {
                                position = adapterPosition;
                            }
                        }
                    }
                }
                ImageAdapter.this.notifyItemRangeRemoved(position, 1);

                // Removing the last image switches the flipper to its third child.
                if(images.size()== 0)
                    flipper.setDisplayedChild(2);

            } else {

                // Here only names ending in ".mp4" open the video screen, whereas AnimeAdapter
                // accepts "mp4" anywhere in the name.
                if (image.getImageName().endsWith(".mp4")) {
                    Intent i = new Intent(context, VideoActivity.class);
                    i.putExtra("id", image.getId());
                    context.startActivity(i);
                } else {


                    Intent i = new Intent(context, ImageActivity.class);
                    i.putExtra("id", image.getId());
                    context.startActivity(i);
                }
            }
        }
    }
}
