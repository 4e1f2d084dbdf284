package bratania.android.simpleprovider.utils;

import bratania.android.underdogs.NonNull;

/**
 * String utilities.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * Joins the string values of {@code items} with {@code separator} between them.
     */
    @NonNull
    public static String joinWith(char separator, @NonNull Object... items) {
        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0)
                result.append(separator);
            result.append(items[i]);
        }
        return result.toString();
    }

    /**
     * Concatenates the string values of {@code items}.
     */
    @NonNull
    public static String join(@NonNull Object... items) {
        final StringBuilder result = new StringBuilder();
        for (Object item : items)
            result.append(item);
        return result.toString();
    }
}
