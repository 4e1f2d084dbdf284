/*
 * Public static int fields that map each named id to a fixed numeric value. The fields are in
 * alphabetical order, and their values rise along the list from about to wallpapers. The fields
 * are not final, so any code can reassign them at run time, and every later read sees the new
 * value; each value must stay matched to the id it names.
 */
package app.consent;

public abstract class IdRes {
    public static int about = 2131361806;
    public static int analog_appwidget = 2131361875;
    public static int apply = 2131361882;
    public static int banner_image = 2131361893;
    public static int btn_export = 2131361912;
    public static int btn_import = 2131361913;
    public static int changelog = 2131361932;
    public static int donate = 2131362001;
    public static int fav_count = 2131362049;
    public static int fav_empty = 2131362050;
    public static int fav_icon_image = 2131362051;
    public static int fav_icon_label = 2131362052;
    public static int fav_open_btn = 2131362053;
    public static int fav_toolbar = 2131362054;
    public static int favorites_grid = 2131362056;
    public static int first_group = 2131362061;
    public static int help = 2131362095;
    public static int home = 2131362101;
    public static int icons = 2131362116;
    public static int preview_icon_0 = 2131362300;
    public static int preview_icon_1 = 2131362301;
    public static int preview_icon_2 = 2131362302;
    public static int preview_icon_3 = 2131362303;
    public static int request = 2131362314;
    public static int second_group = 2131362348;
    public static int settings = 2131362357;
    public static int templates = 2131362426;
    public static int upsell_banner_card = 2131362471;
    public static int upsell_banner_image = 2131362472;
    public static int wallpapers = 2131362490;
}
