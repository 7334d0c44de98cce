/*
 * Click handler that opens the settings screen from the main activity with an explicit intent
 * naming SettingsActivity; no extras are passed.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.MainActivity;
import com.ralvador.live.anime.wallpapers.ui.SettingsActivity;

public final class OpenSettingsListener implements View.OnClickListener {

  public final MainActivity activity;

  public OpenSettingsListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.startActivity(new Intent(activity,
            SettingsActivity.class));
  }
}
