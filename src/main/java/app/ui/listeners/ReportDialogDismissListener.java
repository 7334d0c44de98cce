/*
 * Cancel-button handler for the report dialog: it only dismisses the activity's shared dialog,
 * leaving the chosen caption as it is.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.ImageActivity;

public final class ReportDialogDismissListener implements View.OnClickListener {

  public final ImageActivity activity;

  public ReportDialogDismissListener(ImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.dialog.dismiss();
  }
}
