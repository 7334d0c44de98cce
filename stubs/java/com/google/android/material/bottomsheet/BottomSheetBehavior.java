// Stand-in for Material's BottomSheetBehavior: keeps its state in y; K(state) slides the sheet
// (collapsed shows its top peek, expanded all of it) and tells the callbacks in I.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;

public class BottomSheetBehavior extends CoordinatorLayout.c {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    /** State. */
    public int y = STATE_COLLAPSED;
    public boolean hideable;
    /** Callbacks. */
    public final ArrayList<c> I = new ArrayList<>();
    private View sheet;

    /** Sets hideable. */
    public void I(boolean hideable) {
        this.hideable = hideable;
    }

    /** Sets the state. */
    public void K(int state) {
        y = state;
        settle();
        for (c callback : new ArrayList<>(I)) {
            callback.a(sheet, state == STATE_EXPANDED ? 1f : 0f);
            callback.b(sheet, state);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        sheet = child;
        settle();
        return true;
    }

    private void settle() {
        if (sheet != null) {
            int peek = (int) (56 * sheet.getResources().getDisplayMetrics().density);
            sheet.setTranslationY(y == STATE_EXPANDED ? 0 : Math.max(0, sheet.getHeight() - peek));
        }
    }

    /** Callback: a slide, b state changed. */
    public abstract static class c {

        public abstract void a(View bottomSheet, float slideOffset);

        public abstract void b(View bottomSheet, int newState);
    }
}
