/*
 * Turns the sheet's open button in step with the bottom sheet as it slides.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.ImageActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ImageSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

  public final ImageActivity activity;

  public ImageSheetCallback(ImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSlide(View view, float v) {
    // Rotation is proportional to the slide offset: 0 gives 0°, 0.5 gives -90° and fully expanded
    // at 1 gives -180°.
    activity.openPopupButton.setRotation(v * -180.0f);
  }

  @Override
  public void onStateChanged(View view, int i) {
  }
}
