package app.dashboard

import android.content.Context
import android.content.SharedPreferences

/**
 * The icons the user marked as favourites (drawable names), kept with the app's small settings.
 */
public object FavoritesStore {

    private const val KEY = "favorite_icons"

    @JvmStatic
    public fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The favourites, sorted by name. */
    @JvmStatic
    public fun all(context: Context): List<String> =
        preferences(context).getStringSet(KEY, null).orEmpty().sorted()

    @JvmStatic
    public fun contains(context: Context, icon: String): Boolean = icon in all(context)

    @JvmStatic
    public fun set(context: Context, icon: String, favorite: Boolean) {
        val icons = all(context).toMutableSet()
        if (favorite) icons.add(icon) else icons.remove(icon)
        preferences(context).edit().putStringSet(KEY, icons).apply()
    }
}
