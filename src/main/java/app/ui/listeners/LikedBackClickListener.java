/*
 * Click handler that acts as a back button on the liked-wallpapers screen by calling the
 * activity's onBackPressed directly.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.LikedWallpaperActivity;

public final class LikedBackClickListener implements View.OnClickListener {

  public final LikedWallpaperActivity activity;

  public LikedBackClickListener(LikedWallpaperActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.onBackPressed();
  }
}
