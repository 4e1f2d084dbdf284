package bratania.android.res.intents;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import bratania.android.underdogs.Api;
import bratania.android.underdogs.AttrRes;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.Param;
import bratania.android.underdogs.StringRes;
import bratania.android.underdogs.StyleRes;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Builder for Activity intents. Theme, title and style lists live as extras under the keys above.
 * A setter given 0, null or an empty list removes its key rather than storing an empty value. The
 * exception is setTitle(CharSequence), which stores null as it is.
 */
public class ActivityBuilder extends IntentBuilder {
    private static final String CLASSNAME = ActivityBuilder.class.getName();

    /**
     * Title of the Activity. This can be a {@link CharSequence} value (in case you
     * want a text title directly), or an {@link Integer} value (resource ID for string).
     */
    public static final String EXTRA_TITLE = CLASSNAME + ".TITLE";

    /** Theme of the Activity. Its value must be a resource ID. */
    @Param(dataTypes = int.class, type = Param.Type.INPUT)
    public static final String EXTRA_THEME = CLASSNAME + ".THEME";

    /** Styles of the Activity. */
    @Param(dataTypes = ArrayList.class, itemDataTypes = Integer.class, type = Param.Type.INPUT)
    public static final String EXTRA_STYLES = CLASSNAME + ".STYLES";

    /** Attribute styles of the Activity. */
    @Param(dataTypes = ArrayList.class, itemDataTypes = Integer.class, type = Param.Type.INPUT)
    public static final String EXTRA_ATTR_STYLES = CLASSNAME + ".ATTR_STYLES";

    public ActivityBuilder(@NonNull final Context context, @NonNull final Intent intent) {
        super(context, intent);
    }

    public ActivityBuilder(@NonNull final Context context,
            @NonNull final Class<? extends Activity> cls) {
        // The intent gets an explicit component for cls, and every later builder call edits this
        // same intent.
        this(context, new Intent(context, cls));
    }

    /**
     * 
     * @param requestCode
     * @param flags
     * @param options
     * @return @see #buildActivityPendingIntent(int, int, Bundle)
     */
    @NonNull
    public PendingIntent buildPendingIntent(int requestCode, int flags,
            @Api(level = Build.VERSION_CODES.JELLY_BEAN, required = false) @Nullable Bundle options) {
        // The request code travels in the parameter named action. options is passed on unchanged,
        // null included.
        return buildActivityPendingIntent(requestCode, flags, options);
    }

    /**
     * 
     * @param requestCode
     * @param flags
     * @return @see #buildPendingIntent(int, int, Bundle)
     */
    @NonNull
    public PendingIntent buildPendingIntent(int requestCode, final int flags) {
        return buildPendingIntent(requestCode, flags, null);
    }

    /**
     * Adds attached-style resources.
     * 
     * @param resIds
     * @return this Builder.
     * @see #insertAttrStyles(int, int...)
     */
    @NonNull
    public <T extends ActivityBuilder> T addAttrStyles(@NonNull @StyleRes final int... resIds) {
        // This reads the current list from the intent, extends it and writes it back, so repeated
        // calls accumulate in call order. With no ids and no stored list, the empty result makes
        // setAttrStyles drop the key.
        ArrayList<Integer> arrayList = getIntent().getIntegerArrayListExtra(EXTRA_ATTR_STYLES);
        if (arrayList == null) {
            arrayList = new ArrayList<Integer>();
        }
        for (final int resId : resIds) {
            arrayList.add(resId);
        }
        // This resolves to the ArrayList overload because arrayList is declared as an ArrayList.
        return setAttrStyles(arrayList);
    }

    /**
     * Appends new styles to existing ones.
     * 
     * @param styleResIds
     * @return this Builder.
     * @see android.app.Activity#setTheme(int)
     * @see #insertStyles(int, int...)
     */
    @NonNull
    public <T extends ActivityBuilder> T addStyles(@NonNull @StyleRes final int... styleResIds) {
        // Same read-extend-write cycle as addAttrStyles, on the style list.
        ArrayList<Integer> arrayList = getIntent().getIntegerArrayListExtra(EXTRA_STYLES);
        if (arrayList == null) {
            arrayList = new ArrayList<Integer>();
        }
        for (final int resId : styleResIds) {
            arrayList.add(resId);
        }
        return setStyles(arrayList);
    }

    /**
     * 
     * @return @see Intent#CATEGORY_LAUNCHER
     * @see Intent#ACTION_MAIN
     */
    @NonNull
    public <T extends ActivityBuilder> T makeLauncher() {
        // Any action already set is replaced, while the launcher category is added alongside
        // existing categories.
        return (T) setAction(Intent.ACTION_MAIN).addCategories(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * 
     * @return @see Intent#FLAG_ACTIVITY_NEW_TASK
     */
    @NonNull
    public <T extends ActivityBuilder> T makeNewTask() {
        return (T) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * 
     * @return this Builder.
     * @see Intent#FLAG_ACTIVITY_CLEAR_TOP
     */
    @NonNull
    public <T extends ActivityBuilder> T makeRestartTask() {
        // Flags are OR'ed into those already set. FLAG_ACTIVITY_CLEAR_TASK only takes effect
        // together with FLAG_ACTIVITY_NEW_TASK, so both go in the same call.
        return (T) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * Inserts new attached-style resources.
     * 
     * @param atIndex
     * @param resIds
     * @return this Builder.
     * @see #addAttrStyles(int...)
     */
    @NonNull
    public <T extends ActivityBuilder> T insertAttrStyles(int atIndex,
            @NonNull @StyleRes final int... resIds) {
        ArrayList<Integer> arrayList = getIntent().getIntegerArrayListExtra(EXTRA_ATTR_STYLES);
        if (arrayList == null) {
            arrayList = new ArrayList<Integer>();
        }
        for (final int resId : resIds) {
            // Post-incrementing atIndex keeps inserted ids in argument order: inserting X, Y at 1
            // into [A, B] gives [A, X, Y, B]. atIndex must lie within 0..size of the current list,
            // which means only 0 when none is stored. Otherwise ArrayList.add throws
            // IndexOutOfBoundsException.
            arrayList.add(atIndex++, resId);
        }
        return setAttrStyles(arrayList);
    }

    /**
     * Inserts new styles.
     * 
     * @param atIndex
     * @param styleResIds
     * @return this Builder.
     * @see android.app.Activity#setTheme(int)
     * @see #addStyles(int...)
     */
    @NonNull
    public <T extends ActivityBuilder> T insertStyles(int atIndex,
            @NonNull @StyleRes final int... styleResIds) {
        ArrayList<Integer> arrayList = getIntent().getIntegerArrayListExtra(EXTRA_STYLES);
        if (arrayList == null) {
            arrayList = new ArrayList<Integer>();
        }
        for (final int resId : styleResIds) {
            // Same index rule as insertAttrStyles: ids land in argument order from atIndex, which
            // must lie within 0..size.
            arrayList.add(atIndex++, resId);
        }
        return setStyles(arrayList);
    }

    /**
     * 
     * @param resIds
     *            attached-style resource IDs. Pass {@code null} to
     *            remove Activity-styles.
     * @return this Builder.
     */
    @NonNull
    public <T extends ActivityBuilder> T setAttrStyles(@AttrRes @Nullable final int... resIds) {
        ArrayList<Integer> styles = null;
        // Null or zero-length input leaves styles null, which the ArrayList overload turns into
        // removal of the extra.
        if (resIds != null && resIds.length > 0) {
            styles = new ArrayList<Integer>();
            for (final int resId : resIds) {
                styles.add(resId);
            }
        }
        return setAttrStyles(styles);
    }

    /**
     * 
     * @param attachedStyles
     *            a list of attached-style resource IDs. Pass {@code null} to
     *            remove Activity-styles.
     * @return this Builder.
     */
    @NonNull
    public <T extends ActivityBuilder> T setAttrStyles(
            @AttrRes @Nullable final ArrayList<Integer> attachedStyles) {
        // Emptiness is checked here too, because an empty ArrayList from the Collection overload
        // reaches this method unchanged.
        if (attachedStyles != null && attachedStyles.size() > 0) {
            getIntent().putIntegerArrayListExtra(EXTRA_ATTR_STYLES, attachedStyles);
        } else {
            getIntent().removeExtra(EXTRA_ATTR_STYLES);
        }
        return (T) this;
    }

    /**
     * 
     * @param attachedStyles
     *            a list of attached-style resource IDs. Pass {@code null} to
     *            remove Activity-styles.
     * @return this Builder.
     */
    @NonNull
    public <T extends ActivityBuilder> T setAttrStyles(
            @AttrRes @Nullable final Collection<Integer> attachedStyles) {
        // An ArrayList, even an empty one, is handed on directly without a new list being made.
        // Any other collection is copied, or becomes null when it is null or empty. The local must
        // stay typed as ArrayList so the next call picks the ArrayList overload instead of
        // recursing into this one.
        final ArrayList<Integer> styles = (attachedStyles instanceof ArrayList) ? (ArrayList<Integer>) attachedStyles
                : (attachedStyles == null || attachedStyles.size() <= 0 ? null
                        : new ArrayList<Integer>(attachedStyles));
        return setAttrStyles(styles);
    }

    /**
     * 
     * @param styleResIds
     * @return this Builder.
     * @see android.app.Activity#setTheme(int)
     */
    @NonNull
    public <T extends ActivityBuilder> T setStyles(
            @Nullable @StyleRes final int... styleResIds) {
        ArrayList<Integer> styles = null;
        if (styleResIds != null && styleResIds.length > 0) {
            styles = new ArrayList<Integer>();
            for (final int styleId : styleResIds) {
                styles.add(styleId);
            }
        }
        return setStyles(styles);
    }

    /**
     * 
     * @param styleResIds
     * @return this Builder.
     * @see android.app.Activity#setTheme(int)
     */
    @NonNull
    public <T extends ActivityBuilder> T setStyles(
            @Nullable @StyleRes final Collection<Integer> styleResIds) {
        // Same conversion as setAttrStyles(Collection); keeping the local typed as ArrayList is
        // what avoids recursion.
        final ArrayList<Integer> styles = (styleResIds instanceof ArrayList) ? (ArrayList<Integer>) styleResIds
                : (styleResIds == null || styleResIds.size() <= 0 ? null
                        : new ArrayList<Integer>(styleResIds));
        return setStyles(styles);
    }

    /**
     * 
     * @param styleResIds
     * @return this Builder.
     * @see android.app.Activity#setTheme(int)
     */
    @NonNull
    public <T extends ActivityBuilder> T setStyles(
            @Nullable @StyleRes final ArrayList<Integer> styleResIds) {
        // Emptiness is checked again because an empty ArrayList from the Collection overload
        // arrives here as is.
        if (styleResIds != null && styleResIds.size() > 0) {
            getIntent().putIntegerArrayListExtra(EXTRA_STYLES, styleResIds);
        } else {
            getIntent().removeExtra(EXTRA_STYLES);
        }
        return (T) this;
    }

    /**
     * 
     * @param themeRes
     *            resource id of the theme. Pass {@code 0} to remove.
     * @return this Builder.
     * @see android.app.Activity#setTheme(int)
     */
    @NonNull
    public <T extends ActivityBuilder> T setTheme(@StyleRes final int themeRes) {
        if (themeRes != 0) {
            getIntent().putExtra(EXTRA_THEME, themeRes);
        } else {
            getIntent().removeExtra(EXTRA_THEME);
        }
        return (T) this;
    }

    /**
     * 
     * @param title
     *            the title in {@link CharSequence} format.
     */
    @NonNull
    public <T extends ActivityBuilder> T setTitle(@Nullable final CharSequence title) {
        // This shares its key with setTitle(int), so the last call wins. A reader must check
        // whether the value is a CharSequence or an Integer.
        getIntent().putExtra(EXTRA_TITLE, title);
        return (T) this;
    }

    /**
     * 
     * @param titleRes
     *            fill {@code 0} to remove title.
     * @see #setTitle(CharSequence)
     */
    @NonNull
    public <T extends ActivityBuilder> T setTitle(@StringRes final int titleRes) {
        // 0 removes the title entirely, whichever form it was set in.
        if (titleRes != 0) {
            getIntent().putExtra(EXTRA_TITLE, titleRes);
        } else {
            getIntent().removeExtra(EXTRA_TITLE);
        }
        return (T) this;
    }

    public void start() {
        // This uses the builder's context. From a non-Activity context Android requires
        // FLAG_ACTIVITY_NEW_TASK; see makeNewTask().
        super.startActivity();
    }

    /**
     * Same as {@link Activity#startActivityForResult(Intent, int, Bundle)
     * Activity.startActivityForResult(Intent, int, Bundle)} but this one is
     * shorter to call. This one passes {@code null} as the options.
     * 
     * @param activity
     * @param requestCode
     */
    public void startForResult(@NonNull final Activity activity, final int requestCode) {
        startForResult(activity, requestCode, null);
    }

    /**
     * 
     * @param activity
     * @param requestCode
     * @param options
     */
    public void startForResult(@NonNull final Activity activity, final int requestCode,
            @Api(level = Build.VERSION_CODES.JELLY_BEAN, required = false) @Nullable final Bundle options) {
        // build() returns the builder's own intent, so later edits through this builder change
        // that same object.
        activity.startActivityForResult(build(), requestCode, options);
    }

    /**
     * Same as {@link Fragment#startActivityForResult(Intent, int)
     * Fragment.startActivityForResult(Intent, int)} but this one is shorter to
     * call. This one doesn't pass {@code Bundle} parameter to super's.
     * 
     * @param fragment
     * @param requestCode
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void startForResult(@NonNull final Fragment fragment, final int requestCode) {
        fragment.startActivityForResult(build(), requestCode);
    }

    /**
     * 
     * @param fragment
     * @param requestCode
     * @param options
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void startForResult(@NonNull final Fragment fragment, final int requestCode,
            @Nullable final Bundle options) {
        fragment.startActivityForResult(build(), requestCode, options);
    }

}
