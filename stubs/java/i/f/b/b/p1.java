// Stand-in for ExoPlayer's Player.Listener default bodies (compiled name i.f.b.b.p1): each does
// nothing, as the listener's defaults do.
package i.f.b.b;

import java.util.List;

import i.f.b.b.o2.v0;
import i.f.b.b.q2.l_2;

public final class p1 {

    public static void a(o1.c listener, o1 player, o1.d events) {
    }

    public static void b(o1.c listener, boolean enabled) {
    }

    public static void c(o1.c listener, boolean shuffleModeEnabled) {
    }

    public static void d(o1.c listener, d1 mediaItem, int reason) {
    }

    public static void e(o1.c listener, e1 playbackParameters) {
    }

    public static void f(o1.c listener, boolean playWhenReady, int reason) {
    }

    public static void g(o1.c listener, m1 mediaMetadata) {
    }

    public static void i(o1.c listener, int repeatMode) {
    }

    public static void k(o1.c listener, boolean playWhenReady, int playbackState) {
    }

    public static void l(o1.c listener, o1.f oldPosition, o1.f newPosition, int reason) {
    }

    public static void m(o1.c listener, int state) {
    }

    public static void n(o1.c listener) {
    }

    public static void o(o1.c listener, boolean isLoading) {
    }

    public static void p(o1.c listener, List cues) {
    }

    public static void q(o1.c listener, c2 timeline, int reason) {
    }

    public static void r(o1.c listener, v0 trackGroups, l_2 trackSelections) {
    }
}
