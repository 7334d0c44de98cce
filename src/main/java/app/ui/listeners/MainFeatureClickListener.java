/*
 * Click handler that calls loadAnimes on the main activity, the same action the refresh listener
 * performs.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.MainActivity;

public final class MainFeatureClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainFeatureClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.loadAnimes();
  }
}
