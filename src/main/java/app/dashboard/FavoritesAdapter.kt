package app.dashboard

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.room.StorePageOpener

import app.banners.Banner
import app.consent.IdRes
import app.consent.LayoutRes
import app.consent.PluralsRes

import com.pririrex.dashboard.MainActivity

/**
 * Made with an activity and an action, it is the favourites row put before the icon categories:
 * the count, up to four previews or the empty text, and a button that runs the action. Made with
 * banners, it is the more-apps header and banners put after the home items; a tap on a banner
 * goes to the callback.
 */
public class FavoritesAdapter private constructor(
    private val activity: MainActivity?,
    private val action: ActivityAction?,
    private val banners: List<Banner>,
    private val onBannerClick: StorePageOpener?,
) : RecyclerView.Adapter<FavoritesAdapter.Holder>() {

    public constructor(activity: MainActivity, action: ActivityAction) : this(activity, action, emptyList(), null)

    public constructor(banners: List<Banner>, onBannerClick: StorePageOpener) : this(null, null, banners, onBannerClick)

    public class Holder(view: View) : RecyclerView.ViewHolder(view)

    // The row follows the favourites. SharedPreferences keeps its listeners weakly, so the adapter
    // holds this one.
    private val favoritesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> notifyDataSetChanged() }

    init {
        activity?.let { FavoritesStore.preferences(it).registerOnSharedPreferenceChangeListener(favoritesListener) }
    }

    override fun getItemCount(): Int = if (activity != null) 1 else 1 + banners.size

    override fun getItemViewType(position: Int): Int = when {
        activity != null -> TYPE_FAVORITES
        position == 0 -> TYPE_HEADER
        else -> TYPE_BANNER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = when (viewType) {
            TYPE_FAVORITES -> LayoutRes.item_favorites_category
            TYPE_HEADER -> LayoutRes.item_more_apps_header
            else -> LayoutRes.item_more_apps_banner
        }
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        if (activity != null) {
            bindFavorites(view, activity)
        } else if (position > 0) {
            val banner = banners[position - 1]
            view.findViewById<ImageView>(IdRes.banner_image)!!.apply {
                setImageResource(banner.iconResId)
                contentDescription = banner.title
            }
            view.setOnClickListener { onBannerClick?.invoke(banner) }
        }
    }

    private fun bindFavorites(view: View, activity: MainActivity) {
        val icons = FavoritesStore.all(activity)
        view.findViewById<TextView>(IdRes.fav_count)!!.text =
            activity.resources.getQuantityString(PluralsRes.fav_icon_count, icons.size, icons.size)
        PREVIEWS.forEachIndexed { i, id ->
            val image = view.findViewById<ImageView>(id)!!
            val icon = icons.getOrNull(i)
            image.visibility = if (icon == null) View.GONE else View.VISIBLE
            if (icon != null) image.setImageResource(activity.resources.getIdentifier(icon, "drawable", activity.packageName))
        }
        view.findViewById<View>(IdRes.fav_empty)!!.visibility = if (icons.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<View>(IdRes.fav_open_btn)!!.setOnClickListener { action?.run() }
    }

    private companion object {
        const val TYPE_FAVORITES = 0
        const val TYPE_HEADER = 1
        const val TYPE_BANNER = 2
        val PREVIEWS = intArrayOf(IdRes.preview_icon_0, IdRes.preview_icon_1, IdRes.preview_icon_2, IdRes.preview_icon_3)
    }
}
