package app.banners

import com.pririrex.dashboard.BuildConfig

/**
 * The apps a more-apps banner can show, by the key that string-array more_apps_banners lists: the
 * app's package, its banner's drawable name and its title.
 */
public object BannerRegistry {

    public class Entry(
        public val packageName: String,
        public val iconName: String,
        public val title: String,
    )

    @JvmField
    public val map: Map<String, Entry> = mapOf(
        "the_grid" to Entry(BuildConfig.APP_ID__THE_GRID, "banner_the_grid", "The Grid"),
        "the_grid_free" to Entry(BuildConfig.APP_ID__THE_GRID_FREE, "banner_the_grid", "The Grid Free"),
        "lines" to Entry(BuildConfig.APP_ID__LINES, "banner_lines", "Lines"),
        "pasty" to Entry(BuildConfig.APP_ID__PASTY, "banner_pasty", "Pasty"),
    )
}
