// Stand-in for the dashboard library's settings fragment: an "about" row with the dashboard's name
// and version (from its arguments), and a "legal" category.
package dev.ralvirex.frames.ui.fragments

import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat

open class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(screen: PreferenceCategory) {
        val about = PreferenceCategory(activity).apply { key = "about"; setTitle("About") }
        screen.addPreference(about)
        about.addPreference(Preference(activity).apply {
            key = "dashboard"
            setTitle("${arguments?.getString("name").orEmpty()} ${arguments?.getString("version").orEmpty()}".trim())
        })
        screen.addPreference(PreferenceCategory(activity).apply { key = "legal"; setTitle("Legal") })
    }
}
