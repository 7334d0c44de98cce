package app.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.ImageActivity;

/**
 * Switches the page between content, error and loading as the image load finishes.
 */
public class ImageLoadListener implements i.d.a.p.d {

  public final ImageActivity activity;

  public ImageLoadListener(ImageActivity activity) {
    this.activity = activity;
  }

  /**
   * On success, shows the bottom sheet and hides the error and loading pages.
   */
  @Override
  public boolean a(Object resource, Object model, i.d.a.p.h.h_2 target, i.d.a.l.a dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    activity.bottomSheetLayout.setVisibility(View.VISIBLE);
    activity.errorPage.setVisibility(View.GONE);
    activity.loadingPage.setVisibility(View.GONE);
    return false;
  }

  /**
   * On failure, shows the error page and hides the loading page and bottom sheet.
   */
  @Override
  public boolean b(i.d.a.l.u.r exception, Object model, i.d.a.p.h.h_2 target, boolean isFirstResource) {
    activity.errorPage.setVisibility(View.VISIBLE);
    activity.loadingPage.setVisibility(View.GONE);
    activity.bottomSheetLayout.setVisibility(View.GONE);
    return false;
  }
}
