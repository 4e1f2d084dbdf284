package bratania.android.simpleprovider.utils;

import android.net.Uri;
import android.text.TextUtils;

import bratania.android.underdogs.NonNull;

/**
 * Convenient methods to work with {@link Uri URIs}.
 * <ul>
 * <li>{@link #getDoubleQueryParameter(Uri, String, double)}</li>
 * <li>{@link #getFloatQueryParameter(Uri, String, float)}</li>
 * <li>{@link #getIntQueryParameter(Uri, String, int)}</li>
 * <li>{@link #getLongQueryParameter(Uri, String, long)}</li>
 * <li>etc.</li>
 * </ul>
 * 
 */
public final class Uris {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Uris() {
    }

    /**
     * Gets a query parameter as {@code double}.
     * 
     * @param uri
     *            the {@link Uri}.
     * 
     * @param key
     *            the query parameter key.
     * 
     * @param defValue
     *            the default value of the query parameter. This method returns this value if the query parameter
     *            doesn't exist or is empty.
     * 
     * @return a query parameter as {@code double}.
     */
    public static double getDoubleQueryParameter(@NonNull Uri uri, @NonNull String key, double defValue) {
        // For a repeated key such as "?n=1&n=2" the platform returns the first value, 1, already
        // URL-decoded.
        String queryParameter = uri.getQueryParameter(key);
        // isEmpty covers both an absent key (null) and a present but blank one such as "?n=", so
        // both yield defValue. Other non-numeric text, e.g. "?n=abc", is not caught here and
        // throws NumberFormatException.
        if (TextUtils.isEmpty(queryParameter))
            return defValue;
        else
            return Double.parseDouble(queryParameter);
    }

    /**
     * Gets a query parameter as {@code float}.
     * 
     * @param uri
     *            the {@link Uri}.
     * 
     * @param key
     *            the query parameter key.
     * 
     * @param defValue
     *            the default value of the query parameter. This method returns this value if the query parameter
     *            doesn't exist or is empty.
     * 
     * @return a query parameter as {@code float}.
     */
    public static float getFloatQueryParameter(@NonNull Uri uri, @NonNull String key, float defValue) {
        String queryParameter = uri.getQueryParameter(key);
        // A value past the float range, e.g. "1e40", parses to Infinity instead of throwing.
        if (TextUtils.isEmpty(queryParameter))
            return defValue;
        else
            return Float.parseFloat(queryParameter);
    }

    /**
     * Gets a query parameter as {@code int}.
     * 
     * @param uri
     *            the {@link Uri}.
     * 
     * @param key
     *            the query parameter key.
     * 
     * @param defValue
     *            the default value of the query parameter. This method returns this value if the query parameter
     *            doesn't exist or is empty.
     * 
     * @return a query parameter as {@code int}.
     */
    public static int getIntQueryParameter(@NonNull Uri uri, @NonNull String key, int defValue) {
        String queryParameter = uri.getQueryParameter(key);
        // A decimal such as "2.5" or a value above Integer.MAX_VALUE such as "3000000000" throws
        // NumberFormatException.
        if (TextUtils.isEmpty(queryParameter))
            return defValue;
        else
            return Integer.parseInt(queryParameter);
    }

    /**
     * Gets a query parameter as {@code long}.
     * 
     * @param uri
     *            the {@link Uri}.
     * 
     * @param key
     *            the query parameter key.
     * 
     * @param defValue
     *            the default value of the query parameter. This method returns this value if the query parameter
     *            doesn't exist or is empty.
     * 
     * @return a query parameter as {@code long}.
     */
    public static long getLongQueryParameter(@NonNull Uri uri, @NonNull String key, long defValue) {
        String queryParameter = uri.getQueryParameter(key);
        // Values up to Long.MAX_VALUE are accepted, but a decimal such as "1.0" still throws
        // NumberFormatException.
        if (TextUtils.isEmpty(queryParameter))
            return defValue;
        else
            return Long.parseLong(queryParameter);
    }

    /**
     * Gets a query parameter as {@code double}. If the query parameter doesn't exist, {@code 0.0} is returned.
     * 
     * @param uri
     *            the {@link Uri}.
     * 
     * @param key
     *            the query parameter key.
     * 
     * @return a query parameter as {@code double}.
     */
    public static double getDoubleQueryParameter(@NonNull Uri uri, @NonNull String key) {
        // A blank value such as "?n=" also yields 0.0, since the empty check is in the delegate.
        // Non-numeric text still throws.
        return getDoubleQueryParameter(uri, key, 0.0);
    }

    /**
     * Gets a query parameter as {@code float}. If the query parameter doesn't exist, {@code 0f} is returned.
     * 
     * @param uri
     *            the {@link Uri}.
     * 
     * @param key
     *            the query parameter key.
     * 
     * @return a query parameter as {@code float}.
     */
    public static float getFloatQueryParameter(@NonNull Uri uri, @NonNull String key) {
        // Same rules as the three-argument overload, with 0f as the default for absent or blank
        // values.
        return getFloatQueryParameter(uri, key, 0.0f);
    }

    /**
     * Gets a query parameter as {@code int}. If the query parameter doesn't exist, {@code 0} is returned.
     * 
     * @param uri
     *            the {@link Uri}.
     * 
     * @param key
     *            the query parameter key.
     * 
     * @return a query parameter as {@code int}.
     */
    public static int getIntQueryParameter(@NonNull Uri uri, @NonNull String key) {
        return getIntQueryParameter(uri, key, 0);
    }

    /**
     * Gets a query parameter as {@code long}. If the query parameter doesn't exist, {@code 0L} is returned.
     * 
     * @param uri
     *            the {@link Uri}.
     * 
     * @param key
     *            the query parameter key.
     * 
     * @return a query parameter as {@code long}.
     */
    public static long getLongQueryParameter(@NonNull Uri uri, @NonNull String key) {
        return getLongQueryParameter(uri, key, 0L);
    }
}
