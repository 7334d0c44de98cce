/*
 * Fills the image activity's shared dialog with the report layout and wires its controls: choosing
 * a reason enables the report button and sets the caption, cancel dismisses, and report sends the
 * email.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.ui.ImageActivity;

public final class ReportDialogOpenListener implements View.OnClickListener {

  public final ImageActivity activity;

  public ReportDialogOpenListener(ImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {

    // The layout is set again on every click, so each opening builds new views and new listeners.
    activity.dialog.setContentView(R.layout.dialog_report);
    RadioGroup radioGroup = activity.dialog.findViewById(R.id.radio_group);
    TextView desc = activity.dialog.findViewById(R.id.desc);
    Button cancel = activity.dialog.findViewById(R.id.btn_cancel);
    Button report = activity.dialog.findViewById(R.id.btn_report);
    // Reporting stays disabled until a radio button is checked.
    report.setEnabled(false);
    desc.setText(activity.reportText);
    radioGroup.setOnCheckedChangeListener(new ReportReasonChangeListener(activity, report));
    cancel.setOnClickListener(new ReportDialogDismissListener(activity));
    report.setOnClickListener(new ReportEmailListener(activity));
    activity.dialog.show();
  }
}
