/*
 * Shows a dialog with the favourite icons in a grid, each cell drawing the drawable of a stored
 * name and labelled with that name. onCreateView reads the sorted names once from FavoritesStore,
 * and the adapter indexes that list, so the grid does not follow changes made while the dialog
 * stays open.
 */
package app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import app.consent.IdRes
import app.consent.LayoutRes

/**
 * The favourites dialog: the icons the user marked, or the empty text.
 */
public class Favorites : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.fragment_favorites, container, false)
        val icons = FavoritesStore.all(activity)
        // With no favourites the grid is empty and only this text shows.
        view.findViewById<View>(IdRes.fav_empty)!!.visibility = if (icons.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<GridView>(IdRes.favorites_grid)!!.adapter = object : BaseAdapter() {
            override fun getCount() = icons.size

            override fun getItem(position: Int) = icons[position]

            override fun getItemId(position: Int) = position.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Reuses the cell GridView hands back instead of inflating a new one.
                val item = convertView ?: inflater.inflate(LayoutRes.item_favorite_icon, parent, false)
                item.findViewById<ImageView>(IdRes.fav_icon_image)!!
                    .setImageResource(resources.getIdentifier(icons[position], "drawable", activity.packageName))
                item.findViewById<TextView>(IdRes.fav_icon_label)!!.text = icons[position]
                return item
            }
        }
        return view
    }
}
