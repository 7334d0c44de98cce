// Stand-in for AndroidX AppCompat's AppCompatActivity: a plain Activity whose back dispatcher runs
// the platform's own back handling.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher();

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    public final class OnBackPressedDispatcher {
        /** Activity.onBackPressed of this activity, not a subclass's override. */
        public void onBackPressed() {
            AppCompatActivity.super.onBackPressed();
        }
    }
}
