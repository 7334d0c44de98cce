/*
 * Declining the license closes the dialog and then finishes the splash activity, so this handler
 * never starts data preparation.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.SplashActivity;

public class SplashDismissListener implements View.OnClickListener {

  public final SplashActivity activity;

  public SplashDismissListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.licenseDialog.dismiss();
    activity.finish();
  }
}
