package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's RecyclerView: a scrolling list that binds a view for every item of its
 * adapter (nothing is recycled), in rows of a GridLayoutManager's spans, or one item a row.
 */
public class RecyclerView extends ScrollView {

    private final LinearLayout rows;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.observers.remove(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.observers.add(observer);
        populate();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) layoutManager.recyclerView = this;
        populate();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void populate() {
        rows.removeAllViews();
        if (adapter == null) return;
        GridLayoutManager grid = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        // Without a layout manager each item still gets a row of its own, where AndroidX's
        // RecyclerView lays nothing out.
        int spanCount = grid != null ? grid.getSpanCount() : 1;
        LinearLayout row = null;
        int used = 0;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // A span size above the span count is cut down to the span count, where AndroidX's
            // GridLayoutManager throws IllegalArgumentException.
            int span = grid != null ? Math.min(spanCount, grid.getSpanSizeLookup().getSpanSize(position)) : 1;
            if (row == null || used + span > spanCount) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spanCount);
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            // Every item is bound at once whenever populate runs, from setAdapter,
            // setLayoutManager or a data change, not in a later layout pass over only the visible
            // items as in AndroidX.
            ViewHolder holder = ((Adapter) adapter).onCreateViewHolder(this, adapter.getItemViewType(position));
            ((Adapter) adapter).onBindViewHolder(holder, position);
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, span));
            used += span;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;

        /** Lays the list out again. */
        public void requestLayout() {
            if (recyclerView != null) recyclerView.populate();
        }
    }
}
