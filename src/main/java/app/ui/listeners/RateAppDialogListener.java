/*
 * Dialog button handler that passes the application's own package name, written as a literal, to
 * the main activity's openMarket.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.ralvador.live.anime.wallpapers.ui.MainActivity;

public final class RateAppDialogListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public RateAppDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.openMarket("com.ralvador.live.anime.wallpapers");
  }
}
