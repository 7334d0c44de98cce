package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.ImageActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Alternates between two states: anything other than expanded is sent to expanded, and expanded
 * to collapsed.
 */
public final class BottomSheetToggleListener implements View.OnClickListener {

  public final ImageActivity activity;

  public BottomSheetToggleListener(ImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    BottomSheetBehavior bottomSheetBehavior = activity.bottomSheetBehavior;
    if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED)
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    else
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
  }
}
