package app.consent;

public abstract class IntegerRes2 {
    /**
     * This is a resource id. The count itself is stored in resources.
     */
    public static int fav_icon_count = 2131820544;
}
