// Stand-in for the dashboard library's Blueprint settings fragment: made with the dashboard's name
// and version.
package dev.ralvirex.blueprint.ui.fragments

import android.os.Bundle
import dev.ralvirex.frames.ui.fragments.SettingsFragment

class BlueprintSettingsFragment : SettingsFragment() {
    companion object {
        @JvmStatic
        fun create(name: String, version: String) = BlueprintSettingsFragment().apply {
            arguments = Bundle().apply {
                putString("name", name)
                putString("version", version)
            }
        }
    }
}
