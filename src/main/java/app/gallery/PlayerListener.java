package app.gallery;

import android.view.View;

import i.f.b.b.c2;
import i.f.b.b.d1;
import i.f.b.b.e1;
import i.f.b.b.m1;
import i.f.b.b.o1;
import i.f.b.b.o2.v0;
import i.f.b.b.p1;
import i.f.b.b.q2.l_2;
import i.f.b.b.r0;

import java.util.List;

/**
 * Only L and r do anything here. Every other override passes this listener and its arguments
 * straight to a static method of p1.
 */
public class PlayerListener implements o1.c {

    public final AnimeAdapter.AnimeViewHolder holder;


    public PlayerListener(AnimeAdapter.AnimeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void L(int playbackState) {
        // Only state 3 ends the loading look. Any other state leaves the spinner showing and the
        // item disabled.
        if(playbackState==3){
             holder.progressBar.setVisibility(View.GONE);
             holder.itemView.setEnabled(true);
        }
    }
    @Override
    public void r(r0 error) {
        // An error is treated like loading having finished, so a failed video can still be tapped.
        holder.progressBar.setVisibility(View.GONE);
        holder.itemView.setEnabled(true);
    }

    @Override
    public void E(c2 timeline, int reason) {
        p1.q(this, timeline, reason);
    }



    @Override
    public void w(d1 mediaItem, int reason) {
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
    public void Z(o1 player, o1.d events) {
        p1.a(this, player, events);
    }

    @Override
    public void f(o1.f oldPosition, o1.f newPosition, int reason) {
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
