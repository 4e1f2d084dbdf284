package app.consent;

public abstract class PluralsRes {
    /**
     * This is a plurals resource id. The text for each count is stored in resources.
     */
    public static int fav_icon_count = 2131820544;
}
