package app.banners

/**
 * A more-apps banner as it shows: its drawable and its app's title.
 */
public data class Banner(
    val iconResId: Int,
    val title: String,
)
