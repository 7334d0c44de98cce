/*
 * Click handler that calls loadAnimeImages on the images activity each time its view is clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvador.live.anime.wallpapers.ui.ImagesActivity;

public final class ImagesActivityClickListener implements View.OnClickListener {

  public final ImagesActivity activity;

  public ImagesActivityClickListener(ImagesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.loadAnimeImages();
  }
}
