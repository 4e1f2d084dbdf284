/*
 * Public static int fields that map layout names to numeric values, in the same non-final,
 * alphabetical, ascending form as IdRes.
 */
package app.consent;

public abstract class LayoutRes {
    public static int aclock_appwidget = 2131558428;
    public static int fragment_favorites = 2131558466;
    public static int fragment_pro_upsell = 2131558468;
    public static int item_favorite_icon = 2131558492;
    public static int item_favorites_category = 2131558493;
    public static int item_more_apps_banner = 2131558503;
    public static int item_more_apps_header = 2131558504;
}
