/*
 * Click handler for saving the image: with write-storage permission already granted it calls
 * downloadImage at once, otherwise it asks for the permission with request code 1 and leaves the
 * download to whatever handles the result.
 */
package app.ui.listeners;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralvador.live.anime.wallpapers.ui.ImageActivity;

import java.util.Arrays;

public final class StoragePermissionListener implements View.OnClickListener {

  public final ImageActivity activity;

  public StoragePermissionListener(ImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
            != PackageManager.PERMISSION_GRANTED) {
      String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
      // reject null or empty permission names before requesting them
      for (int i = 0; i < permissions.length; i++) {
        if (TextUtils.isEmpty(permissions[i])) {
          throw new IllegalArgumentException("Permission request for permissions "
                  + Arrays.toString(permissions) + " must not contain null or empty values");
        }
      }
      // From API 23 the activity's own requestPermissions is used; earlier releases grant
      // permissions at install time, so a runnable posted to the main looper reports the result
      // with the same code after this click returns.
      if (Build.VERSION.SDK_INT >= 23) {
        activity.requestPermissions(permissions, 1);
      } else {
        new Handler(Looper.getMainLooper()).post(new ActivityCompat.PermissionResultRunnable(permissions, activity, 1));
      }
    } else
      activity.downloadImage();
  }
}
