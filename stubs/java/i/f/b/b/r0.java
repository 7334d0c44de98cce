// Stand-in for ExoPlayer's ExoPlaybackException (compiled name i.f.b.b.r0).
package i.f.b.b;

public class r0 extends Exception {

    public r0(Throwable cause) {
        super(cause);
    }
}
