// Stand-in for ExoPlayer's Player interface (compiled name i.f.b.b.o1) with its Listener (c),
// Events (d) and PositionInfo (f).
package i.f.b.b;

import java.util.List;

import i.f.b.b.o2.v0;
import i.f.b.b.q2.l_2;

public interface o1 {

    /** Listener: L playback state, r error; the others have empty defaults. */
    interface c {
        void L(int playbackState);

        void r(r0 error);

        default void E(c2 timeline, int reason) {
        }

        default void w(d1 mediaItem, int reason) {
        }

        default void o(List cues) {
        }

        default void b() {
        }

        default void j(boolean playWhenReady, int playbackState) {
        }

        default void M(boolean playWhenReady, int reason) {
        }

        default void O(v0 trackGroups, l_2 trackSelections) {
        }

        default void Q(e1 playbackParameters) {
        }

        default void T(boolean isLoading) {
        }

        default void V(m1 mediaMetadata) {
        }

        default void Z(o1 player, d events) {
        }

        default void f(f oldPosition, f newPosition, int reason) {
        }

        default void h(int repeatMode) {
        }

        default void h0(boolean shuffleModeEnabled) {
        }

        default void q(int state) {
        }

        default void u(boolean enabled) {
        }
    }

    /** Events. */
    final class d {
    }

    /** Position info. */
    final class f {
    }
}
