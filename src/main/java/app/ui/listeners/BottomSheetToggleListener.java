package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.ImageActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Alternates between two values: anything other than 3 is sent to 3, and 3 is sent to 4.
 */
public final class BottomSheetToggleListener implements View.OnClickListener {

  public final ImageActivity activity;

  public BottomSheetToggleListener(ImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    BottomSheetBehavior bottomSheetBehavior = activity.bottomSheetBehavior;
    if (bottomSheetBehavior.y != 3)
      bottomSheetBehavior.K(3);
    else
      bottomSheetBehavior.K(4);
  }
}
