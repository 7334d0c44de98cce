package app.ui.listeners;

import android.widget.Button;
import android.widget.RadioGroup;

import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.ui.ImageActivity;

/**
 * Enables reporting and sets caption to reportText plus the chosen reason.
 */
public final class ReportReasonChangeListener implements RadioGroup.OnCheckedChangeListener {

  public final ImageActivity activity;
  public final Button reportButton;

  public ReportReasonChangeListener(ImageActivity activity, Button reportButton) {
    this.activity = activity;
    this.reportButton = reportButton;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    // Enabled on any change, even for an id outside the five cases. Such an id leaves caption
    // unchanged.
    reportButton.setEnabled(true);
    switch (checkedId) {
      case R.id.radio1:
        // Each case yields reportText, a space, then the quoted reason. For example, reportText
        // "X" with radio2 gives "X 'Offensive'".
        StringBuilder concat = new StringBuilder().append(activity.reportText);
        concat.append(" 'Sexually Explicit'");
        activity.caption = concat.toString();
        break;
      case R.id.radio2:
        StringBuilder concat2 = new StringBuilder().append(activity.reportText);
        concat2.append(" 'Offensive'");
        activity.caption = concat2.toString();
        break;
      case R.id.radio3:
        StringBuilder concat3 = new StringBuilder().append(activity.reportText);
        concat3.append(" 'Not of Public Interest'");
        activity.caption = concat3.toString();
        break;
      case R.id.radio4:
        StringBuilder concat4 = new StringBuilder().append(activity.reportText);
        concat4.append(" 'Bad Quality'");
        activity.caption = concat4.toString();
        break;
      case R.id.radio5:
        StringBuilder concat5 = new StringBuilder().append(activity.reportText);
        concat5.append(" 'Soumis a droits d\'auteur (Copyrighted)'");
        activity.caption = concat5.toString();
        break;
      default:
        break;
    }
  }
}
