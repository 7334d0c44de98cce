/*
 * Click handler that opens the liked-wallpapers screen from the main activity with an explicit
 * intent naming LikedWallpaperActivity; no extras are passed.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.LikedWallpaperActivity;
import com.ralvador.live.anime.wallpapers.ui.MainActivity;

public final class OpenLikedListener implements View.OnClickListener {

  public final MainActivity activity;

  public OpenLikedListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.startActivity(new Intent(activity,
            LikedWallpaperActivity.class));
  }
}
