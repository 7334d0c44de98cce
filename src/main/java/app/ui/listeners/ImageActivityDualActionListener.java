/*
 * Click handler that reloads the image screen by calling loadImageInfo and then loadWallpaper on
 * the activity, in that order, on each click.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.ImageActivity;

public final class ImageActivityDualActionListener implements View.OnClickListener {

  public final ImageActivity activity;

  public ImageActivityDualActionListener(ImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.loadImageInfo();
    activity.loadWallpaper();
  }
}
