/*
 * Click handler that dismisses the main activity's rate dialog without writing any preference,
 * unlike the don't-show-again button.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.MainActivity;

public final class DismissDialogListener implements View.OnClickListener {

  public final MainActivity activity;

  public DismissDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.rateDialog.dismiss();
  }
}
