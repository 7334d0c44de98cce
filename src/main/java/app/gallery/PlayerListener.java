/*
 * Links the shared player's events to one AnimeAdapter row: reaching the ready state or hitting an
 * error hides that row's spinner and enables the row. onBindViewHolder creates one listener per
 * video bind and first removes the holder's previous one. Listeners of other holders remain
 * attached, so each event reaches all of them.
 */
package app.gallery;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import i.f.b.b.c2;
import i.f.b.b.e1;
import i.f.b.b.m1;
import i.f.b.b.o2.v0;
import i.f.b.b.p1;
import i.f.b.b.q2.l_2;

import java.util.List;

/**
 * Only onPlaybackStateChanged and onPlayerError do anything here. Every other override passes
 * this listener and its arguments straight to a static method of p1.
 */
public class PlayerListener implements Player.EventListener {

    /**
     * RecyclerView reuses holder objects, so a rebind keeps this same holder but swaps in a new
     * listener for it.
     */
    public final AnimeAdapter.AnimeViewHolder holder;


    public PlayerListener(AnimeAdapter.AnimeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Only STATE_READY ends the loading look. Any other state leaves the spinner showing and
        // the item disabled.
        if(playbackState==Player.STATE_READY){
             holder.progressBar.setVisibility(View.GONE);
             holder.itemView.setEnabled(true);
        }
    }
    /**
     * An error also ends the loading state, so a row whose video failed can still be tapped to
     * open ImagesActivity.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        holder.progressBar.setVisibility(View.GONE);
        holder.itemView.setEnabled(true);
    }

    @Override
    public void E(c2 timeline, int reason) {
        p1.q(this, timeline, reason);
    }



    @Override
    public void w(MediaItem mediaItem, int reason) {
        p1.d(this, mediaItem, reason);
    }

    @Override
    public void o(List cues) {
        p1.p(this, cues);
    }

    @Override
    public void b() {
        p1.n(this);
    }

    @Override
    public void j(boolean playWhenReady, int playbackState) {
        p1.k(this, playWhenReady, playbackState);
    }

    @Override
    public void M(boolean playWhenReady, int reason) {
        p1.f(this, playWhenReady, reason);
    }

    @Override
    public void O(v0 trackGroups, l_2 trackSelections) {
        p1.r(this, trackGroups, trackSelections);
    }

    @Override
    public void Q(e1 playbackParameters) {
        p1.e(this, playbackParameters);
    }

    @Override
    public void T(boolean isLoading) {
        p1.o(this, isLoading);
    }

    @Override
    public void V(m1 mediaMetadata) {
        p1.g(this, mediaMetadata);
    }

    @Override
    public void Z(Player player, Player.d events) {
        p1.a(this, player, events);
    }

    @Override
    public void f(Player.f oldPosition, Player.f newPosition, int reason) {
        p1.l(this, oldPosition, newPosition, reason);
    }

    @Override
    public void h(int repeatMode) {
        p1.i(this, repeatMode);
    }

    @Override
    public void h0(boolean shuffleModeEnabled) {
        p1.c(this, shuffleModeEnabled);
    }

    @Override
    public void q(int state) {
        p1.m(this, state);
    }

    @Override
    public void u(boolean enabled) {
        p1.b(this, enabled);
    }
}
