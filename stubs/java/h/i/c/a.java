// Stand-in for AndroidX Core's ContextCompat (compiled name h.i.c.a).
package h.i.c;

import android.content.Context;
import android.os.Process;

public class a {

    /** checkSelfPermission: the real permission state of this process. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
