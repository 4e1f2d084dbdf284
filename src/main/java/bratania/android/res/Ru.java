package bratania.android.res;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import bratania.android.underdogs.AnyRes;
import bratania.android.underdogs.AttrRes;
import bratania.android.underdogs.BoolRes;
import bratania.android.underdogs.ColorInt;
import bratania.android.underdogs.ColorRes;
import bratania.android.underdogs.DrawableRes;
import bratania.android.underdogs.IntegerRes;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.RawRes;
import bratania.android.underdogs.StringRes;
import bratania.android.underdogs.XmlRes;

@SuppressWarnings({"unused"})
public final class Ru {
    // Assets use '/' on every platform, independent of File.separatorChar.
    public static final char ASSET_PATH_SEPARATOR = '/';
    public static final char URI_PATH_SEPARATOR = '/';
    public static final String ANDROID_ASSET = "android_asset";
    public static final String DIR_ANIM = "anim";
    public static final String DIR_ANIMATOR = "animator";
    public static final String DIR_COLOR = "color";
    public static final String DIR_DRAWABLE = "drawable";
    public static final String DIR_INTERPOLATOR = "interpolator";
    public static final String DIR_LAYOUT = "layout";
    public static final String DIR_MIPMAP = "mipmap";
    public static final String DIR_MENU = "menu";
    public static final String DIR_RAW = "raw";
    public static final String DIR_TRANSITION = "transition";
    public static final String DIR_VALUES = "values";
    public static final String DIR_XML = "xml";

    private Ru() {
    }

    /**
     * Applies <code>DIP</code> dimension value to given resources' display metrics.
     *
     * @param resources the resources.
     * @param dimension the value.
     * @return the <code>px</code> value.
     */
    public static float applyDimensionDip(@NonNull Resources resources, float dimension) {
        return applyDimensionDip(resources.getDisplayMetrics(), dimension);
    }

    /**
     * Applies <code>SP</code> dimension value to given resources' display metrics.
     *
     * @param resources the resources.
     * @param dimension the value.
     * @return the <code>px</code> value.
     */
    public static float applyDimensionSp(@NonNull Resources resources, float dimension) {
        return applyDimensionSp(resources.getDisplayMetrics(), dimension);
    }

    /**
     * @param context   the context.
     * @param dimension the value.
     * @return the <code>px</code> value.
     * @see #applyDimensionDip(Resources, float)
     */
    public static float applyDimensionDip(@NonNull Context context, float dimension) {
        return applyDimensionDip(context.getResources(), dimension);
    }

    /**
     * @param context   the context.
     * @param dimension the value.
     * @return the <code>px</code> value.
     * @see #applyDimensionSp(Resources, float)
     */
    public static float applyDimensionSp(@NonNull Context context, float dimension) {
        return applyDimensionSp(context.getResources(), dimension);
    }

    /**
     * @param metrics   the metrics.
     * @param dimension the value.
     * @return the <code>px</code> value.
     * @see #applyDimensionDip(Resources, float)
     */
    public static float applyDimensionDip(@NonNull DisplayMetrics metrics, float dimension) {
        // px = dp × density; 16dp at density 2.0 gives 32px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, metrics);
    }

    /**
     * @param metrics   the metrics.
     * @param dimension the value.
     * @return the <code>px</code> value.
     * @see #applyDimensionSp(Resources, float)
     */
    public static float applyDimensionSp(@NonNull DisplayMetrics metrics, float dimension) {
        // Scaled by scaledDensity, which includes the user's font scale, so the result varies with
        // system text size.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dimension, metrics);
    }

    /**
     * Compares a boolean resource with another one. This does only work for
     * <strong>boolean</strong> resources, any other types will make a
     * runtime exception!
     *
     * @param resources   the resources.
     * @param resId0      the first boolean resource id.
     * @param resId1      the second boolean resource id.
     * @return <strong>true</strong> if both resources represent the same
     * value, <strong>false</strong> otherwise.
     */
    public static boolean sameBool(@NonNull Resources resources,
                                   @BoolRes int resId0, @BoolRes int resId1) {
        // Each id is read separately; a non-boolean resource throws rather than comparing false.
        return resources.getBoolean(resId0) == resources.getBoolean(resId1);
    }

    /**
     * @param context the context.
     * @param resId0  the first boolean resource id.
     * @param resId1  the second boolean resource id.
     * @return <strong>true</strong> if both resources represent the same
     * value, <strong>false</strong> otherwise.
     * @see #sameBool(Resources, int, int)
     */
    public static boolean sameBool(@NonNull Context context,
                                   @BoolRes int resId0, @BoolRes int resId1) {
        return sameBool(context.getResources(), resId0, resId1);
    }

    /**
     * Compares a integer resource with another one. This does only work for
     * <strong>integer</strong> resources, any other types will make a
     * runtime exception!
     *
     * @param resources   the resources.
     * @param resId0      the first integer resource id.
     * @param resId1      the second integer resource id.
     * @return <strong>true</strong> if both resources represent the same
     * value, <strong>false</strong> otherwise.
     */
    public static boolean sameInt(@NonNull Resources resources,
                                  @IntegerRes int resId0, @IntegerRes int resId1) {
        // Each id is read separately; a non-integer resource throws rather than comparing false.
        return resources.getInteger(resId0) == resources.getInteger(resId1);
    }

    /**
     * @param context the context.
     * @param resId0  the first integer resource id.
     * @param resId1  the second integer resource id.
     * @return <strong>true</strong> if both resources represent the same
     * value, <strong>false</strong> otherwise.
     * @see #sameInt(Resources, int, int)
     */
    public static boolean sameInt(@NonNull Context context,
                                  @IntegerRes int resId0, @IntegerRes int resId1) {
        return sameInt(context.getResources(), resId0, resId1);
    }

    // Returns true for an empty array. Stops at the first permission reported as denied;
    // checkCallingOrSelfPermission also grants when the calling process holds the permission.
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        for (String perm : permissions) {
            if (context.checkCallingOrSelfPermission(perm) == PackageManager.PERMISSION_DENIED)
                return false;
        }
        return true;
    }

    @ColorInt
    public static int getColor(@NonNull Context context, @ColorRes int resId) {
        // Context.getColor uses the context's theme for theme-dependent color lists.
        return context.getColor(resId);
    }

    @NonNull
    public static Spanned fromHtml(@NonNull String source) {
        // API 24 (N) and later parse in legacy mode; older versions use the single-argument
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        else {
            //noinspection deprecation
            return Html.fromHtml(source);
        }
    }

    @NonNull
    public static Spanned fromHtml(@NonNull Context context, @StringRes int resId) {
        return fromHtml(context.getString(resId));
    }

    @NonNull
    public static Spanned fromHtml(@NonNull Context context, @StringRes int resId,
                                   @NonNull Object... formatArgs) {
        // formatArgs are substituted before HTML parsing, so markup inside the arguments is parsed
        // too.
        return fromHtml(context.getString(resId, formatArgs));
    }

    @ColorInt
    public static int resolveColor(@NonNull Context context, @NonNull TypedArray a,
                                   int index, @ColorInt int defColor) {
        // A null peek means the index has no value in this TypedArray, so defColor is returned.
        final TypedValue value = a.peekValue(index);
        if (value != null) {
            // Anything other than an unresolved theme attribute is left to TypedArray.getColor,
            // which applies defColor itself.
            if (value.type != TypedValue.TYPE_ATTRIBUTE) {
                return a.getColor(index, defColor);
            } else {
                // The value refers to a theme attribute, resolve it against the current theme
                final TypedValue resolvedValue = new TypedValue();
                // value.data holds the attribute id here. resolveRefs is true, so reference chains
                // are followed. If the theme lacks the attribute, control falls through to
                // defColor.
                if (context.getTheme().resolveAttribute(value.data, resolvedValue, true))
                    return resolvedValue.data;
            } // if
        } // if
        return defColor;
    }

    @NonNull
    public static Uri getResNameUri(@NonNull Context context, @DrawableRes @RawRes @XmlRes int resId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getResources().getResourceName(resId).replace(':', '/'));
    }

    @NonNull
    public static Uri getResIdUri(@NonNull Context context, @DrawableRes @RawRes @XmlRes int resId) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName())
                .appendPath(Integer.toString(resId))
                .build();
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context,
                                       @DrawableRes int drawableResId) {
        // Context.getDrawable applies the context's theme.
        return context.getDrawable(drawableResId);
    }

    @NonNull
    public static Uri getAssetUri(@NonNull Context context, @NonNull String path) {
        return Uri.parse(ContentResolver.SCHEME_FILE + "://"
                + '/' + ANDROID_ASSET + '/' + path);
    }

    @AnyRes
    public static int resolveResourceId(@NonNull Context context,
                                        @AttrRes int attr,
                                        @AnyRes int defResId) {
        final TypedValue result = new TypedValue();
        // resolveRefs is true, so resourceId is that of the final resource in the chain.
        if (context.getTheme().resolveAttribute(attr, result, true))
            return result.resourceId;
        return defResId;
    }

    @AnyRes
    public static int resolveResourceId(@NonNull Context context,
                                        @AttrRes int attr) {
        // Callers treat 0 as "not resolved".
        return resolveResourceId(context, attr, 0);
    }

    @ColorInt
    public static int getAttrColor(@NonNull Context context, @AttrRes int attr,
                                   @ColorInt int defColor) {
        // Both an attribute missing from the theme and one whose theme value is a literal rather
        // than a resource reference give id 0, so both return defColor.
        int id = resolveResourceId(context, attr);
        if (id == 0)
            return defColor;
        else
            return getColor(context, id);
    }

    @Nullable
    public static Drawable getAttrDrawable(@NonNull Context context, @AttrRes int attr,
                                           @DrawableRes int defId) {
        // defId is used when the attribute is unresolved. Result 0 maps to null, so getDrawable
        // never sees id 0.
        int id = resolveResourceId(context, attr, defId);
        if (id == 0)
            return null;
        else
            return getDrawable(context, id);
    }

    @Nullable
    public static Drawable getAttrDrawable(@NonNull Context context, @AttrRes int attr) {
        return getAttrDrawable(context, attr, 0);
    }
}
