/*
 * Tracks the reason picked in the report dialog: any check enables the report button and, for the
 * five known radio ids, sets the activity's caption to the report text followed by the quoted
 * reason.
 */
package app.ui.listeners;

import android.widget.Button;
import android.widget.RadioGroup;

import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.ui.ImageActivity;

public final class ReportReasonChangeListener implements RadioGroup.OnCheckedChangeListener {

  public final ImageActivity activity;
  public final Button reportButton;

  public ReportReasonChangeListener(ImageActivity activity, Button reportButton) {
    this.activity = activity;
    this.reportButton = reportButton;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    reportButton.setEnabled(true);
    switch (checkedId) {
      case R.id.radio1:
        // For example, with a report text of "Image 12", choosing radio2 yields "Image 12
        // 'Offensive'".
        activity.caption = activity.reportText + " 'Sexually Explicit'";
        break;
      case R.id.radio2:
        activity.caption = activity.reportText + " 'Offensive'";
        break;
      case R.id.radio3:
        activity.caption = activity.reportText + " 'Not of Public Interest'";
        break;
      case R.id.radio4:
        activity.caption = activity.reportText + " 'Bad Quality'";
        break;
      case R.id.radio5:
        activity.caption = activity.reportText + " 'Soumis a droits d\'auteur (Copyrighted)'";
        break;
      // An unknown id still enables the button but keeps the previous caption.
      default:
        break;
    }
  }
}
