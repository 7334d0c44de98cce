// Stand-in for the ad network: it serves no ads. Each call is logged under the tag "AdHelper"
// and returns, so the screens go on.
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class AdHelper {

    public void loadBanner(Activity activity, FrameLayout container) {
        Log.i("AdHelper", "loadBanner: no ad served");
    }

    public void attachAdView(Activity activity, FrameLayout container) {
        Log.i("AdHelper", "attachAdView: no ad served");
    }

    public void loadAdView(Activity activity, WindowManager windowManager) {
        Log.i("AdHelper", "loadAdView: no ad served");
    }

    public void showInterstitial(Activity activity, WindowManager windowManager) {
        Log.i("AdHelper", "showInterstitial: no ad served");
    }

    public void setupAdSize(Activity activity, WindowManager windowManager) {
        Log.i("AdHelper", "setupAdSize: no ad served");
    }
}
