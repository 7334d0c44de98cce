// Stand-in for ExoPlayer's PlayerView: a plain FrameLayout that keeps its player and resize mode;
// it draws no video, since a renderer is not rebuilt.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import i.f.b.b.o1;

public class PlayerView extends FrameLayout {

    public o1 player;
    public int resizeMode;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
    }

    public void setPlayer(o1 player) {
        this.player = player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }
}
