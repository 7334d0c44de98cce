// Stand-in for ExoPlayer's MediaItem (compiled name i.f.b.b.d1) and its Builder (c).
package i.f.b.b;

import android.net.Uri;

public final class d1 {

    /** The item's URI. */
    public final Uri a;

    d1(Uri uri) {
        a = uri;
    }

    /** fromUri. */
    public static d1 b(Uri uri) {
        return new d1(uri);
    }

    /** Builder: b is the URI, a() builds. */
    public static final class c {

        public Uri b;

        public d1 a() {
            return new d1(b);
        }
    }
}
