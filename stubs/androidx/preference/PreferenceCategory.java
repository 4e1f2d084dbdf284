package androidx.preference;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's PreferenceCategory: a titled group of preferences.
 */
public class PreferenceCategory extends Preference {

    private final List<Preference> preferences = new ArrayList<>();
    Runnable onChanged;

    public PreferenceCategory(Context context) {
        super(context);
    }

    public boolean addPreference(Preference preference) {
        preference.parent = this;
        // Adding one preference twice lists it twice here, where AndroidX's PreferenceGroup finds
        // it already present and returns true without adding it again.
        preferences.add(preference);
        notifyChanged();
        return true;
    }

    public List<Preference> getPreferences() {
        return preferences;
    }

    @Override
    void notifyChanged() {
        if (onChanged != null) onChanged.run();
        super.notifyChanged();
    }

    /** @return the preference with that key, this one or one below it, or null */
    Preference find(CharSequence key) {
        if (key.equals(getKey())) return this;
        for (Preference preference : preferences) {
            Preference found = preference instanceof PreferenceCategory
                    ? ((PreferenceCategory) preference).find(key)
                    : key.equals(preference.getKey()) ? preference : null;
            if (found != null) return found;
        }
        return null;
    }
}
