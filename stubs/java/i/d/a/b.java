// Stand-in for Glide's entry point (compiled name i.d.a.b): with(Context) and with(Activity).
package i.d.a;

import android.app.Activity;
import android.content.Context;

public class b {

    public static RequestManager d(Context context) {
        return new RequestManager();
    }

    public static RequestManager e(Activity activity) {
        return new RequestManager();
    }
}
