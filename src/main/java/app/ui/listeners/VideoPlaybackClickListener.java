/*
 * Click handler that calls readIntentImage and then loadVideo on the video activity, in that
 * order, on each click.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.VideoActivity;

public final class VideoPlaybackClickListener implements View.OnClickListener {

  public final VideoActivity activity;

  public VideoPlaybackClickListener(VideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.readIntentImage();
    activity.loadVideo();
  }
}
