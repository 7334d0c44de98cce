/*
 * Glide request listener that swaps the image screen's panels when a load ends: success shows the
 * bottom sheet and hides the error and loading views, failure shows the error view and hides the
 * other two.
 */
package app.ui.listeners;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralvador.live.anime.wallpapers.ui.ImageActivity;

public class ImageLoadListener implements RequestListener {

  public final ImageActivity activity;

  public ImageLoadListener(ImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    activity.bottomSheetLayout.setVisibility(View.VISIBLE);
    activity.errorPage.setVisibility(View.GONE);
    activity.loadingPage.setVisibility(View.GONE);
    // Returning false, here and in onLoadFailed, lets Glide carry on with its normal handling of
    // the target.
    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
    activity.errorPage.setVisibility(View.VISIBLE);
    activity.loadingPage.setVisibility(View.GONE);
    activity.bottomSheetLayout.setVisibility(View.GONE);
    return false;
  }
}
