// Stand-in for AndroidX Core's ActivityCompat: the runnable that its permission request posts
// below API 23, handing the real grant results to the activity's onRequestPermissionsResult.
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat {

    public static class PermissionResultRunnable implements Runnable {

        public final String[] permissions;
        public final Activity activity;
        public final int requestCode;

        public PermissionResultRunnable(String[] permissions, Activity activity, int requestCode) {
            this.permissions = permissions;
            this.activity = activity;
            this.requestCode = requestCode;
        }

        @Override
        public void run() {
            int[] grantResults = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            }
            activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
