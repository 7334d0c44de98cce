/*
 * Accepting the license dismisses the dialog, saves "license" = 1 in the splash activity's
 * preferences, then starts prepareData.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.SplashActivity;

public class SplashLicenseAcceptListener implements View.OnClickListener {

  public final SplashActivity activity;

  public SplashLicenseAcceptListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.licenseDialog.dismiss();
    activity.prefsEditor = activity.prefs.edit();
    activity.prefsEditor.putInt("license", 1);
    // commit writes synchronously, so the acceptance is stored before data preparation begins.
    activity.prefsEditor.commit();
    activity.prepareData();
  }
}
