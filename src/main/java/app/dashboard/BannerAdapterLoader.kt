/*
 * Wraps the adapter of a fragment's RecyclerView in a ConcatAdapter to add banner rows, and runs
 * as a Runnable that FragmentLifecycleHook posts to the fragment's view. The id picks the mode: 0
 * puts a FavoritesAdapter before the existing items, and any other value builds banners from a
 * string-array resource and puts them after. Both modes do nothing when the view, its RecyclerView
 * or its adapter is missing, or when the adapter is already a ConcatAdapter.
 */
package app.dashboard

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.StorePageOpener

import app.adapters.ConcatConfig
import app.banners.Banner
import app.banners.BannerRegistry
import app.banners.GridSpanSizeLookup
import app.ui.ViewUtils

import com.pririrex.dashboard.MainActivity

public class BannerAdapterLoader(
    @JvmField public val activity: MainActivity,
    @JvmField public val fragment: Fragment,
    @JvmField public val id: Int,
) : Runnable {

    override fun run() {
        when(id) {
            0 -> {
                // The ConcatAdapter check stops a second run on the same view from wrapping the
                // adapter again.
                fragment.view
                    ?.let { ViewUtils.findRecyclerView(it) }
                    ?.takeIf { it.adapter !is ConcatAdapter }
                    ?.let { recyclerView ->
                        recyclerView.adapter?.let { wrapped ->
                            val bannerAdapter = FavoritesAdapter(activity, ActivityAction(2, activity))
                            // The banner adapter goes first, so its rows sit above the wrapped
                            // items.
                            recyclerView.adapter = ConcatAdapter(ConcatConfig(19), bannerAdapter, wrapped)
                        }
                    }
            }
            else -> {
                fragment.view
                    ?.let { ViewUtils.findRecyclerView(it) }
                    ?.takeIf { it.adapter !is ConcatAdapter }
                    ?.let { recyclerView ->
                        val resources = activity.resources
                        // getIdentifier returns 0 when no array with this name exists, which
                        // yields an empty list and leaves the view unchanged.
                        val resId = resources.getIdentifier("more_apps_banners", "array", activity.packageName)
                        val banners = if (resId == 0) {
                            emptyList<Banner>()
                        } else {
                            // Known banners, skipping this app and those without a drawable
                            resources
                                .getStringArray(resId)
                                .mapNotNull { key -> BannerRegistry.map[key] }
                                .filter { banner -> banner.packageName != activity.packageName }

                                .mapNotNull { banner ->
                                    val iconResId = resources.getIdentifier(
                                        banner.iconName,
                                        "drawable",
                                        activity.packageName,
                                    )
                                    // A banner whose icon name has no drawable in this package is
                                    // dropped rather than shown without an icon.
                                    if (iconResId == 0) {
                                        return@mapNotNull null
                                    }

                                    Banner(
                                        iconResId,
                                        banner.title,
                                    )

                                }
                        }

                        if (banners.isEmpty()) {
                            return@let
                        }

                        // The item count is read before wrapping, so with 10 existing items,
                        // positions 0 to 9 stay theirs and the banners start at position 10.
                        recyclerView.adapter?.let { wrapped ->
                            val footerCount = wrapped.itemCount
                            val bannerAdapter = FavoritesAdapter(
                                banners,
                                StorePageOpener(16, activity),
                            )
                            // The wrapped adapter comes first here, so the banners follow the
                            // existing items.
                            val adapter = ConcatAdapter(
                                ConcatConfig(19),
                                wrapped,
                                bannerAdapter,
                            )
                            // Only a GridLayoutManager gets a new span lookup, built from that
                            // count, its span count and the lookup it had before.
                            recyclerView.adapter = adapter
                            (recyclerView.layoutManager as? GridLayoutManager)?.let { manager ->
                                manager.spanSizeLookup = GridSpanSizeLookup(
                                    footerCount,
                                    manager.spanCount,
                                    manager.spanSizeLookup,
                                )
                            }
                        }
                    }
            }
        }
    }
}
