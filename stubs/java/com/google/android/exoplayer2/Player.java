// Stand-in for ExoPlayer's Player interface with its EventListener, Events (d) and PositionInfo (f).
// The listener's methods other than onPlaybackStateChanged and onPlayerError keep their compiled
// names: the app only hands them on to their empty defaults.
package com.google.android.exoplayer2;

import java.util.List;

import i.f.b.b.c2;
import i.f.b.b.e1;
import i.f.b.b.m1;
import i.f.b.b.o2.v0;
import i.f.b.b.q2.l_2;

public interface Player {

    int REPEAT_MODE_ALL = 2;
    int STATE_READY = 3;

    /** The others have empty defaults. */
    interface EventListener {
        void onPlaybackStateChanged(int playbackState);

        void onPlayerError(ExoPlaybackException error);

        default void E(c2 timeline, int reason) {
        }

        default void w(MediaItem mediaItem, int reason) {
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

        default void Z(Player player, d events) {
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
