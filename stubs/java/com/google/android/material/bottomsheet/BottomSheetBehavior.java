// Stand-in for Material's BottomSheetBehavior: setState(state) slides the sheet (collapsed shows
// its top peek, expanded all of it) and tells the callbacks.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;

public class BottomSheetBehavior extends CoordinatorLayout.Behavior {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    public int state = STATE_COLLAPSED;
    public boolean hideable;
    public final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();
    private View sheet;

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public void setState(int state) {
        this.state = state;
        // The sheet jumps straight to its new position with no settling animation or
        // STATE_SETTLING, unlike Material.
        settle();
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(sheet, state == STATE_EXPANDED ? 1f : 0f);
            callback.onStateChanged(sheet, state);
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
            sheet.setTranslationY(state == STATE_EXPANDED ? 0 : Math.max(0, sheet.getHeight() - peek));
        }
    }

    public abstract static class BottomSheetCallback {

        public abstract void onSlide(View bottomSheet, float slideOffset);

        public abstract void onStateChanged(View bottomSheet, int newState);
    }
}
