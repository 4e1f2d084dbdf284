// Stand-in for the dashboard library's settings activity: it shows its settings fragment, tagged
// "settings_fragment".
package dev.ralvirex.frames.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dev.ralvirex.frames.ui.fragments.SettingsFragment

abstract class SettingsActivity : AppCompatActivity() {
    open val dashboardName: String = ""

    open val dashboardVersion: String = ""

    open fun getSettingsFragment(): SettingsFragment = SettingsFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            fragmentManager.beginTransaction()
                .replace(android.R.id.content, getSettingsFragment(), "settings_fragment")
                .commit()
        }
    }
}
