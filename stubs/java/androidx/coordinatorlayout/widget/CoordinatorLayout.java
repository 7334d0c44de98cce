// Stand-in for AndroidX CoordinatorLayout: a FrameLayout whose children's LayoutParams carry the
// Behavior named by their layout_behavior attribute, laid out through that behavior.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // This stub ignores the value onLayoutChild returns and lets FrameLayout lay out every
            // child first, whereas the real CoordinatorLayout lays a child out itself only when
            // its behavior returns false.
            if (params instanceof LayoutParams && ((LayoutParams) params).getBehavior() != null) {
                ((LayoutParams) params).getBehavior().onLayoutChild(this, child, getLayoutDirection());
            }
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        private Behavior mBehavior;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layout_behavior".equals(attrs.getAttributeName(i))) {
                    String name = attrs.getAttributeValue(i);
                    try {
                        // Only the no-argument constructor is used here, where the real class
                        // builds the Behavior through its (Context, AttributeSet) constructor.
                        mBehavior = (Behavior) context.getClassLoader().loadClass(name).getConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
                    }
                }
            }
        }

        /** The behavior, or null. */
        public Behavior getBehavior() {
            return mBehavior;
        }
    }

    public abstract static class Behavior {

        public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
            return false;
        }
    }
}
