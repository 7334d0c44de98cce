package app.ui.listeners;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.ui.ImageActivity;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

/**
 * Sets the device wallpaper from what the image view currently shows, by drawing the view into a
 * new bitmap of its own size and passing that to WallpaperManager; a snackbar reports success or
 * an IOException.
 */
public final class SetWallpaperListener implements View.OnClickListener {

  public final ImageActivity activity;

  public SetWallpaperListener(ImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    WallpaperManager myWallpaperManager = WallpaperManager
            .getInstance(activity.getApplicationContext());
    try {

      ImageView imageView = activity.wallpaperImage;
      // ARGB_8888 takes 4 bytes per pixel, so a 1080×1920 view needs about 8.3 MB; a view not yet
      // laid out has zero size and createBitmap throws IllegalArgumentException.
      Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), activity.wallpaperImage.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      imageView.draw(canvas);
      myWallpaperManager.setBitmap(bitmap);

      Snackbar.make(activity.findViewById(R.id.rootLayout), "Wallpaper Set", Snackbar.LENGTH_LONG).show();
    } catch (IOException e) {
      Snackbar.make(activity.findViewById(R.id.rootLayout), "Error setting wallpapers", Snackbar.LENGTH_LONG).show();
    }

  }
}
