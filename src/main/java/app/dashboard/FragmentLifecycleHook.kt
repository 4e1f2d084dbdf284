package app.dashboard

import androidx.appcompat.app.r_2
import androidx.fragment.app.k1_2
import androidx.fragment.app.l0_2
import androidx.fragment.app.y_2

import app.base.FragmentCallbacks
import app.ui.ViewUtils

import com.pririrex.dashboard.MainActivity

public class FragmentLifecycleHook(
    @JvmField public val activity: r_2,
    @JvmField public val id: Int,
) : FragmentCallbacks() {

    /**
     * The id picks the target: 0 matches icon categories fragments, 1 matches home fragments,
     * anything else handles dialog fragments.
     */
    override fun onFragmentAttached(fm: k1_2?, fragment: l0_2) {
        when(id) {
            0 -> {
                // Matching is by class-name suffix, ignoring case. Nothing is posted while the
                // fragment has no view, and a non-MainActivity activity throws.
                if (fragment.javaClass.name.endsWith("IconsCategoriesFragment", ignoreCase = true)) {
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
                    && fragment is y_2
                ) {
                    ViewUtils.setUpDialog(activity, fragment, 0)
                }
            }
        }
    }
}
