/*
 * Click handler that reloads the anime list by calling loadAnimes on the main activity.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.MainActivity;

public final class MainRefreshClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainRefreshClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.loadAnimes();
  }
}
