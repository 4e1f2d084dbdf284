package androidx.recyclerview.widget;

import android.view.ViewGroup;

import app.adapters.ConcatConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AndroidX's ConcatAdapter: the items of its adapters one after
 * another.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ConcatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<RecyclerView.Adapter> adapters;
    /** Global view type -> {adapter index, its own view type}. */
    private final List<int[]> viewTypes = new ArrayList<>();

    // The config is ignored here, so view types are always kept apart per adapter and stable ids
    // are never handled, whatever AndroidX's Config asks for.
    public ConcatAdapter(ConcatConfig config, RecyclerView.Adapter<? extends RecyclerView.ViewHolder>... adapters) {
        this.adapters = new ArrayList<>(Arrays.asList(adapters));
        RecyclerView.AdapterDataObserver relay = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };
        for (RecyclerView.Adapter adapter : adapters) adapter.registerAdapterDataObserver(relay);
    }

    // This gives out the live list, where AndroidX returns an unmodifiable copy.
    public List<RecyclerView.Adapter> getAdapters() {
        return adapters;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter adapter : adapters) count += adapter.getItemCount();
        return count;
    }

    /** @return {adapter index, position in that adapter} */
    private int[] locate(int position) {
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < count) return new int[] {i, position};
            position -= count;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int[] key = {at[0], adapters.get(at[0]).getItemViewType(at[1])};
        for (int i = 0; i < viewTypes.size(); i++) {
            if (Arrays.equals(viewTypes.get(i), key)) return i;
        }
        viewTypes.add(key);
        return viewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] key = viewTypes.get(viewType);
        return adapters.get(key[0]).onCreateViewHolder(parent, key[1]);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        adapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }
}
