/*
 * Click handler that flips the liked flag of the activity's current image, swaps the button icon
 * and shows a toast to match, then saves the image to the database.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.ui.ImageActivity;

public final class ImageLikeToggleListener implements View.OnClickListener {

  public final ImageActivity activity;

  public ImageLikeToggleListener(ImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Both branches change the flag first, so the update that follows writes the toggled value.
    if (activity.image.getLiked()) {
      activity.image.setLiked(false);
      activity.likeButton.setImageResource(R.drawable.ic_like);
      Toast.makeText(activity, "Image Removed", Toast.LENGTH_LONG).show();
    } else {
      activity.image.setLiked(true);
      activity.likeButton.setImageResource(R.drawable.ic_favorite);
      Toast.makeText(activity, "Image Added To favorite list", Toast.LENGTH_LONG).show();
    }

    // save the liked state in the database
    activity.wallpaperRepository.daoSession
            .getImageDao()
            .update(activity.image);
  }
}
