// Stand-in for AndroidX AppCompat's AppCompatActivity (compiled name h.b.c.j_2): a plain Activity
// whose h_4 dispatcher runs the platform's own back handling.
package h.b.c;

import android.app.Activity;

public class j_2 extends Activity {

    public final OnBackPressedDispatcher h_4 = new OnBackPressedDispatcher();

    public final class OnBackPressedDispatcher {
        /** Activity.onBackPressed of this activity, not a subclass's override. */
        public void a() {
            j_2.super.onBackPressed();
        }
    }
}
