/*
 * Shows an indeterminate "Loading" progress dialog and tries copyImageToVideo. If that throws
 * IOException, it marks fromWallpaper and calls downloadVideo for file.mp4 in the app's external
 * files directory.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.VideoActivity;

import java.io.File;
import java.io.IOException;

public final class VideoLoadClickListener implements View.OnClickListener {

  public final VideoActivity activity;

  public VideoLoadClickListener(VideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.progressDialog = ProgressDialog.show(activity, "",
            "Loading. Please wait...", true);
    try {
      activity.copyImageToVideo();
    } catch (IOException e) {
      activity.fromWallpaper = true;
      // The target path is the external files directory plus the platform separator and the file
      // name, for example .../files/file.mp4.
      activity.downloadVideo(activity.getExternalFilesDir(null)
              + File.separator
              + "file.mp4");
      e.printStackTrace();
    }
  }
}
