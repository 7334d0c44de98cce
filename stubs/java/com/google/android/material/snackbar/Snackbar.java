// Stand-in for Material's Snackbar: a bar at the bottom of the screen that
// holds the given view, shown until dismissed or until its duration ends.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class Snackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final FrameLayout view;
    private final SnackbarContentLayout content;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::dismiss;
    private boolean shown;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new FrameLayout(parent.getContext());
        content = new SnackbarContentLayout(parent.getContext());
        content.message.setText(text);
        view.addView(content);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup fallback = null;
        for (View v = view; v != null; ) {
            if (v instanceof CoordinatorLayout || v.getId() == android.R.id.content && v instanceof FrameLayout) {
                return new Snackbar((ViewGroup) v, text, duration);
            }
            if (v instanceof FrameLayout) {
                fallback = (ViewGroup) v;
            }
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(fallback, text, duration);
    }

    /**
     * No null check on the listener: Material hides the action when it is null, but here the
     * button shows and a click fails.
     */
    public Snackbar setAction(int resId, final View.OnClickListener listener) {
        content.action.setText(resId);
        content.action.setVisibility(View.VISIBLE);
        content.action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public View getView() {
        return view;
    }

    /**
     * Added to the parent at once, with no animation or shared queue, so unlike Material several
     * bars can be shown together.
     */
    public void show() {
        if (!shown) {
            parent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            shown = true;
        }
        handler.removeCallbacks(timeout);
        if (duration != LENGTH_INDEFINITE) {
            handler.postDelayed(timeout, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    public void dismiss() {
        handler.removeCallbacks(timeout);
        if (shown) {
            parent.removeView(view);
            shown = false;
        }
    }

    public boolean isShownOrQueued() {
        return shown;
    }
}
