/*
 * Sends the report by handing a mailto intent, addressed from a string resource, to whichever mail
 * app handles it, with the caption chosen in the dialog as the body.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.ui.ImageActivity;

public final class ReportEmailListener implements View.OnClickListener {

  public final ImageActivity activity;

  public ReportEmailListener(ImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.dialog.dismiss();
    // When no app can handle the intent, startActivity throws ActivityNotFoundException and an
    // error message is shown instead.
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW,
              Uri.parse("mailto:" + activity.getString(R.string.gmail)));
      intent.putExtra(Intent.EXTRA_SUBJECT, "Report content");
      intent.putExtra(Intent.EXTRA_TEXT, activity.caption);
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      activity.showMessage(activity.getString(R.string.title_error));
    }
  }
}
