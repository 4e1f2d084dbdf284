/*
 * Settings screen that reports a fixed dashboard name and version and builds its settings fragment
 * from them. After the normal creation it flushes pending fragment work. It then adds an
 * ad-privacy entry to the "legal" category, but only when a non-empty AdMob publisher id string
 * resource exists. Tapping that entry shows a consent privacy form when the requirement status is
 * REQUIRED, and a toast in every other case.
 */
package dev.ralvirex.blueprint.ui.activities

import android.os.Bundle
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import dev.ralvirex.blueprint.ui.fragments.BlueprintSettingsFragment
import dev.ralvirex.frames.ui.activities.SettingsActivity
import dev.ralvirex.frames.ui.fragments.SettingsFragment

class BlueprintSettingsActivity : SettingsActivity() {

    override val dashboardName: String = "Blueprint"

    override val dashboardVersion: String = "2.5.1"

    override fun getSettingsFragment(): SettingsFragment =
        BlueprintSettingsFragment.create(dashboardName, dashboardVersion)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets a fragment committed during super.onCreate be found by tag below; a still-pending
        // transaction would leave the lookup empty and add nothing.
        supportFragmentManager.executePendingTransactions()
        addAdPrivacyPreferenceIfNeeded()
    }

    private fun addAdPrivacyPreferenceIfNeeded() {
        // The preference only makes sense when an AdMob publisher id is configured
        val publisherId = try {
            // getIdentifier returns 0 for an unknown name, which gives "" and an early return, as
            // does any thrown exception.
            val resId = resources.getIdentifier("google_admob_publisher_id", "string", packageName)
            if (resId != 0) getString(resId)
            else ""
        } catch (e: Exception) {
            ""
        }
        if (publisherId.isEmpty()) return
        val resName = "nw_ad_privacy_title"
        val title = try {
            // When the resource is missing or the lookup throws, the fixed English title is used
            // instead.
            val resId = resources.getIdentifier(resName, "string", packageName)
            if (resId != 0) getString(resId)
            else "Manage ad preferences"
        } catch (e: Exception) {
            "Manage ad preferences"
        }
        // A missing fragment, or one that is not a PreferenceFragmentCompat, yields null and
        // nothing is added.
        val fragment = supportFragmentManager.findFragmentByTag("settings_fragment") as? PreferenceFragmentCompat
        fragment?.let {
            val preference = it.findPreference<Preference>("ad_privacy")
            // The key check keeps repeated calls, e.g. on a recreated activity, from adding a
            // second entry.
            if (preference == null) {
                val legalPreference = it.findPreference<PreferenceCategory>("legal")
                // Without a "legal" category the entry is silently skipped.
                legalPreference?.let { category ->
                    val adPrivacy = Preference(this).apply {
                        key = "ad_privacy"
                        setTitle(title)
                        isIconSpaceReserved = false
                        // The listener returns the handler's result, which is always true, so the
                        // click counts as handled.
                        setOnPreferenceClickListener {
                            onAdPrivacyPreferenceClicked(this@BlueprintSettingsActivity, it)
                        }
                    }
                    category.addPreference(adPrivacy)
                }
            }
        }
    }

    companion object {

        internal fun onConsentFormDismissed(formError: FormError?) {
        }

        internal fun onAdPrivacyPreferenceClicked(
            activity: BlueprintSettingsActivity,
            preference: Preference
        ): Boolean {
            // Only REQUIRED opens the form; NOT_REQUIRED or UNKNOWN shows the toast.
            if (zza.a(activity).b()
                    .getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            ) {
                // Any FormError, possibly null, is handed to onConsentFormDismissed when the form
                // closes.
                zza.a(activity).c().b(activity) {
                    onConsentFormDismissed(it)
                }
            } else {
                Toast.makeText(
                    activity,
                    "No ad preferences available in your region",
                    Toast.LENGTH_SHORT
                ).show()
            }
            return true
        }
    }

}
