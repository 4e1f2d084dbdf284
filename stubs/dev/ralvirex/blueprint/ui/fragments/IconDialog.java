package dev.ralvirex.blueprint.ui.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the dashboard library's icon dialog: the icon and its name. Its arguments carry the
 * icon's drawable name under "icon".
 */
public class IconDialog extends DialogFragment {

    public static IconDialog create(String icon) {
        IconDialog dialog = new IconDialog();
        Bundle arguments = new Bundle();
        arguments.putString("icon", icon);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String icon = getArguments().getString("icon");
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(48, 48, 48, 48);
        ImageView image = new ImageView(getActivity());
        image.setImageResource(getResources().getIdentifier(icon, "drawable", getActivity().getPackageName()));
        layout.addView(image, new LinearLayout.LayoutParams(192, 192));
        TextView name = new TextView(getActivity());
        name.setText(icon);
        layout.addView(name);
        return layout;
    }
}
