// Stand-in for ExoPlayer's Player.EventListener default bodies (compiled name i.f.b.b.p1): each does
// nothing, as the listener's defaults do.
package i.f.b.b;

import java.util.List;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import i.f.b.b.o2.v0;
import i.f.b.b.q2.l_2;

public final class p1 {

    public static void a(Player.EventListener listener, Player player, Player.d events) {
    }

    public static void b(Player.EventListener listener, boolean enabled) {
    }

    public static void c(Player.EventListener listener, boolean shuffleModeEnabled) {
    }

    public static void d(Player.EventListener listener, MediaItem mediaItem, int reason) {
    }

    public static void e(Player.EventListener listener, e1 playbackParameters) {
    }

    public static void f(Player.EventListener listener, boolean playWhenReady, int reason) {
    }

    public static void g(Player.EventListener listener, m1 mediaMetadata) {
    }

    public static void i(Player.EventListener listener, int repeatMode) {
    }

    public static void k(Player.EventListener listener, boolean playWhenReady, int playbackState) {
    }

    public static void l(Player.EventListener listener, Player.f oldPosition, Player.f newPosition, int reason) {
    }

    public static void m(Player.EventListener listener, int state) {
    }

    public static void n(Player.EventListener listener) {
    }

    public static void o(Player.EventListener listener, boolean isLoading) {
    }

    public static void p(Player.EventListener listener, List cues) {
    }

    public static void q(Player.EventListener listener, c2 timeline, int reason) {
    }

    public static void r(Player.EventListener listener, v0 trackGroups, l_2 trackSelections) {
    }
}
