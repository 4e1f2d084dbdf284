package dev.ralvirex.blueprint.ui.fragments;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririrex.dashboard.R;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the dashboard library's icons section: the pack's icons by category, as
 * res/xml/drawable.xml lists them. Tapping an icon opens its dialog.
 */
public class IconsCategoriesFragment extends Fragment {

    private static final int SPAN_COUNT = 4;

    /** Category titles (as CharSequence) and icon drawable names (as String), in order. */
    private List<Object> readEntries() {
        List<Object> entries = new ArrayList<>();
        try (XmlResourceParser parser = getResources().getXml(R.xml.drawable)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("category".equals(parser.getName())) {
                    entries.add(new StringBuilder(parser.getAttributeValue(null, "title")));
                } else if ("item".equals(parser.getName())) {
                    entries.add(parser.getAttributeValue(null, "drawable"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return entries;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Object> entries = readEntries();
        RecyclerView list = new RecyclerView(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows put before the list's own items (its adapter may be wrapped) take a whole row.
                int index = position - (list.getAdapter().getItemCount() - entries.size());
                return index >= 0 && entries.get(index) instanceof String ? 1 : SPAN_COUNT;
            }
        });
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return entries.size();
            }

            @Override
            public int getItemViewType(int position) {
                return entries.get(position) instanceof String ? 1 : 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = viewType == 1 ? new ImageView(parent.getContext()) : new TextView(parent.getContext());
                view.setPadding(24, 24, 24, 24);
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Object entry = entries.get(position);
                if (entry instanceof String) {
                    String icon = (String) entry;
                    ImageView image = (ImageView) holder.itemView;
                    image.setImageResource(getResources().getIdentifier(icon, "drawable", getActivity().getPackageName()));
                    image.setContentDescription(icon);
                    image.setOnClickListener(v -> IconDialog.create(icon)
                            .show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "icon_dialog"));
                } else {
                    ((TextView) holder.itemView).setText(entry.toString());
                }
            }
        });
        return list;
    }
}
