package common;

import android.content.Context;

/**
 * Resource lookups by name.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * @return the app's string resource with that name
     * @throws android.content.res.Resources.NotFoundException when there is none
     */
    public static String getStringByName(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
