/*
 * Holds a reference to the settings activity and is typed as a NavigationView item-selection
 * listener so it can be registered on a navigation view.
 */
package app.ui.listeners;

import com.ralvador.live.anime.wallpapers.ui.SettingsActivity;
import com.google.android.material.navigation.NavigationView;

public final class SettingsNavigationListener implements NavigationView.OnNavigationItemSelectedListener {

  public final SettingsActivity activity;

  public SettingsNavigationListener(SettingsActivity activity) {
    this.activity = activity;
  }


}
