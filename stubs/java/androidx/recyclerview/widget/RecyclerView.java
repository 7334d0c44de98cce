// Stand-in for AndroidX RecyclerView (compiled member names: e adapter, z holder, H position).
// It takes the size its parent gives it; when it is laid out after setAdapter or a data change, it
// creates and binds one holder per item, and places the item views in the columns of its
// GridLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    private e adapter;
    private LayoutManager layoutManager;
    private final List<z> holders = new ArrayList<>();
    private boolean dirty = true;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(e adapter) {
        if (this.adapter != null) {
            this.adapter.a_4.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a_4.views.add(this);
        }
        changed();
    }

    public e getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        changed();
    }

    /** The holder's adapter position, or -1 when this view does not show it. */
    public int H(z holder) {
        return holders.indexOf(holder);
    }

    void changed() {
        dirty = true;
        requestLayout();
    }

    private void bindAll() {
        dirty = false;
        removeAllViewsInLayout();
        holders.clear();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.a(); position++) {
            z holder = adapter.e(this, adapter.c(position));
            holder.t = this;
            holder.u = adapter;
            holders.add(holder);
            adapter.d(holder, position);
            addViewInLayout(holder.itemView, -1, holder.itemView.getLayoutParams(), true);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (dirty) {
            bindAll();
        }
        int span = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
        int cellWidth = (r - l) / span;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(cellSpec, getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().height));
            int left = (i % span) * cellWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % span == span - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }

    public abstract static class e<VH extends z> {

        public final AdapterDataObservable a_4 = new AdapterDataObservable();

        /** Item count. */
        public abstract int a();

        /** View type of a position. */
        public int c(int position) {
            return 0;
        }

        /** Binds the holder to a position. */
        public abstract void d(VH holder, int position);

        /** Creates a holder. */
        public abstract VH e(ViewGroup parent, int viewType);
    }

    public static class AdapterDataObservable {

        final List<RecyclerView> views = new ArrayList<>();

        /** Data changed. */
        public void b() {
            for (RecyclerView view : views) {
                view.changed();
            }
        }

        /** Items removed from start on. */
        public void c(int start, int count) {
            b();
        }
    }

    public static class z {

        public final View itemView;
        /** Owner. */
        public RecyclerView t;
        /** Bound adapter. */
        public e u;

        public z(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
