// Stand-in for Glide's GlideException (compiled name i.d.a.l.u.r).
package i.d.a.l.u;

public class r extends Exception {

    public r(String message, Throwable cause) {
        super(message, cause);
    }
}
