package androidx.preference;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for AndroidX's PreferenceFragmentCompat: the preferences that onCreatePreferences adds
 * to the screen show as rows; a category's title, then its rows, which can be tapped.
 */
public abstract class PreferenceFragmentCompat extends Fragment {

    private PreferenceCategory screen;
    private LinearLayout rows;

    /**
     * AndroidX's onCreatePreferences takes the saved state and a root key, and the subclass sets
     * the screen itself; here the screen is passed in ready-made, and its changes redraw the rows.
     */
    public abstract void onCreatePreferences(PreferenceCategory screen);

    @SuppressWarnings("unchecked")
    public <T extends Preference> T findPreference(CharSequence key) {
        return (T) screen.find(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new PreferenceCategory(getActivity());
        screen.onChanged = this::render;
        onCreatePreferences(screen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        render();
        return scroll;
    }

    private void render() {
        if (rows == null) return;
        rows.removeAllViews();
        render(screen);
    }

    private void render(PreferenceCategory category) {
        for (Preference preference : category.getPreferences()) {
            TextView row = new TextView(getActivity());
            int start = preference.isIconSpaceReserved() ? 144 : 48;
            row.setPadding(start, 36, 48, 36);
            row.setText(preference.getTitle());
            if (preference instanceof PreferenceCategory) {
                row.setTextColor(Color.rgb(0x00, 0x69, 0x5C));
                rows.addView(row);
                render((PreferenceCategory) preference);
            } else {
                row.setTextColor(Color.BLACK);
                row.setOnClickListener(v -> preference.performClick());
                rows.addView(row);
            }
        }
    }
}
