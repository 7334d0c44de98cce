/*
 * Dialog button handler that routes a back press through the activity's OnBackPressedDispatcher,
 * which runs any enabled back callbacks or else the activity's default back handling.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.ralvador.live.anime.wallpapers.ui.MainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public ExitDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.getOnBackPressedDispatcher().onBackPressed();
  }
}
