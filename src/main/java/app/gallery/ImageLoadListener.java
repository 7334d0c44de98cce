package app.gallery;

import android.view.View;

import i.d.a.l.u.r;
import i.d.a.p.h.h_2;

public class ImageLoadListener implements i.d.a.p.d {

    public final AnimeAdapter.AnimeViewHolder holder;

    public ImageLoadListener(AnimeAdapter.AnimeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean b(r e, Object model, h_2 target, boolean isFirstResource) {
        // On failure the spinner stays visible and the item stays disabled.
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, h_2 target, i.d.a.l.a dataSource, boolean isFirstResource) {
        // The item starts disabled, and a tap opens nothing until its image has loaded.
        holder.progressBar.setVisibility(View.GONE);
        holder.itemView.setEnabled(true);
        return false;
    }
}
