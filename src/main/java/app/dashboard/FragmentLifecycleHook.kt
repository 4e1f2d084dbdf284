/*
 * Reacts to each fragment attach by matching a class-name suffix, ignoring case, with the id
 * choosing one rule: 0 and 1 post a BannerAdapterLoader to the fragment's view, and other ids set
 * up dialog fragments through ViewUtils.
 */
package app.dashboard

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.base.FragmentCallbacks
import app.ui.ViewUtils

import com.pririrex.dashboard.MainActivity

public class FragmentLifecycleHook(
    @JvmField public val activity: AppCompatActivity,
    @JvmField public val id: Int,
) : FragmentCallbacks() {

    override fun onFragmentAttached(fm: FragmentManager?, fragment: Fragment) {
        when(id) {
            0 -> {
                if (fragment.javaClass.name.endsWith("IconsCategoriesFragment", ignoreCase = true)) {
                    // Posting runs the loader later on the UI thread; with no view nothing is
                    // posted, and the cast fails if the activity isn't a MainActivity.
                    fragment.view?.post(BannerAdapterLoader(activity as MainActivity, fragment, 0))
                }
            }
            1 -> {
                if (fragment.javaClass.name.endsWith("HomeFragment", ignoreCase = true)) {
                    fragment.view?.post(BannerAdapterLoader(activity as MainActivity, fragment, 1))
                }
            }
            else -> {
                if (!fragment.javaClass.name.endsWith("Favorites", ignoreCase = true)
                    && fragment is DialogFragment
                ) {
                    ViewUtils.setUpDialog(activity, fragment, 0)
                }
            }
        }
    }
}
