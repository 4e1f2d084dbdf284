package androidx.preference;

import android.content.Context;

/**
 * Stand-in for AndroidX's Preference: a row with a key and a title that can be tapped.
 */
public class Preference {

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    private String key;
    private CharSequence title;
    private boolean iconSpaceReserved = true;
    private OnPreferenceClickListener onPreferenceClickListener;
    PreferenceCategory parent;

    public Preference(Context context) {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public boolean isIconSpaceReserved() {
        return iconSpaceReserved;
    }

    public void setIconSpaceReserved(boolean iconSpaceReserved) {
        this.iconSpaceReserved = iconSpaceReserved;
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        this.onPreferenceClickListener = listener;
    }

    /** Taps the row: the listener decides. */
    public boolean performClick() {
        return onPreferenceClickListener != null && onPreferenceClickListener.onPreferenceClick(this);
    }

    /** Tells the screen that the rows changed. */
    void notifyChanged() {
        if (parent != null) parent.notifyChanged();
    }
}
