package dev.ralvirex.blueprint.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pririrex.dashboard.R;

import dev.ralvirex.blueprint.data.models.HomeMenuItem;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the dashboard library's home section: a grid of menu items that open the sections.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<HomeMenuItem> items = Arrays.asList(
                new HomeMenuItem(R.id.icons, R.string.section_icons, R.drawable.ic_phone),
                new HomeMenuItem(R.id.apply, R.string.section_apply, R.drawable.ic_settings));
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setPadding(32, 32, 32, 32);
                view.setCompoundDrawablePadding(16);
                view.setGravity(android.view.Gravity.CENTER);
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                HomeMenuItem item = items.get(position);
                TextView view = (TextView) holder.itemView;
                view.setText(item.getTitle());
                view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
                view.setOnClickListener(v -> ((BottomNavigationView) getActivity()
                        .findViewById(R.id.bottom_navigation)).setSelectedItemId(item.getId()));
            }
        });
        return list;
    }
}
