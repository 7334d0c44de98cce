/*
 * Ends the loading state of one AnimeAdapter row when its Glide image arrives: the spinner is
 * hidden and the row is enabled for taps. Both callbacks return false, so Glide still delivers the
 * result to the target. On failure, the spinner stays and the row stays disabled.
 */
package app.gallery;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {

    public final AnimeAdapter.AnimeViewHolder holder;

    public ImageLoadListener(AnimeAdapter.AnimeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        holder.itemView.setEnabled(true);
        return false;
    }
}
