// Stand-in for Glide's StateVerifier (compiled name i.d.a.r.k.d), with its default kind b.
package i.d.a.r.k;

public abstract class d {

    public static final class b extends d {
        /** True while the owner sits released in a pool. */
        public volatile boolean a;
    }
}
