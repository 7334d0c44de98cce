/*
 * Click handler that stores the "dontshowagain" flag, calls openMarket with the app's package name
 * and then closes the rate dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.MainActivity;

public final class RateDontShowAgainListener implements View.OnClickListener {

  public final MainActivity activity;

  public RateDontShowAgainListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.prefsEditor.putBoolean("dontshowagain", true);
    // commit writes synchronously, so the flag is saved before openMarket runs.
    activity.prefsEditor.commit();
    activity.openMarket("com.ralvador.live.anime.wallpapers");
    activity.rateDialog.dismiss();
  }
}
