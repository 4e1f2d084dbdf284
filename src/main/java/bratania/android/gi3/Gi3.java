package bratania.android.gi3;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;

import bratania.android.underdogs.Api;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Helpers to send and receive broadcasts limited to this app's package and protected by an
 * internal broadcast permission.
 */
public final class Gi3 {

    @NonNull
    public static final String TAG;

    @NonNull
    public static final String UUID;

    @NonNull
    public static final String LIB_NAME;

    @NonNull
    public static final String LIB_VERSION_NAME;

    @NonNull
    public static final Calendar RELEASE_DATE;

    static {
        TAG = "GI3_E97F0800_1.0.1";
        UUID = "fe8ac018-d1fa-4683-98c9-02d777cd118b";
        LIB_NAME = "Gi3";
        LIB_VERSION_NAME = "1.0.1";
        // The month argument is zero-based, hence the minus one.
        RELEASE_DATE = new GregorianCalendar(2016, 7 - 1, 13);
    }

    /**
     * Holds only static helpers and is not instantiable.
     */
    private Gi3() {
        // NO-OP
    }

    /**
     * Gets internal broadcast permission for the given context.
     *
     * @param context the given context.
     * @return internal broadcast permission.
     */
    @NonNull
    public static final String getInternalBroadcastPermission(@NonNull Context context) {
        // Built per app from the package name, a fixed prefix, and UUID upper-cased with '-'
        // replaced by '_'. Locale.ENGLISH keeps the upper-casing independent of the device locale.
        // A receiver registered with this permission accepts only broadcasts from holders, and a
        // broadcast sent with it reaches only receivers that hold it. Every helper here uses this
        // same string, so senders and receivers in the app match.
        return context.getPackageName() + ".GI3_E97F0800__" + UUID.toUpperCase(Locale.ENGLISH).replace("-", "_") + "__INTERNAL_BROADCAST";
    }

    /**
     * A wrapper for {@code registerReceiver(BroadcastReceiver, IntentFilter, String, Handler)},
     * using the internal broadcast permission.
     *
     * @param context      the context.
     * @param receiver     the receiver.
     * @param filter       the intent filter.
     * @param schedHandler the handler.
     * @return the result of {@code registerReceiver(BroadcastReceiver, IntentFilter, String, Handler)}.
     * @see android.content.Context#registerReceiver(BroadcastReceiver, IntentFilter, String,
     * Handler)
     */
    @Nullable
    public static Intent registerReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull IntentFilter filter, @Nullable Handler schedHandler) {
        // With a null handler, onReceive runs on the main thread. The returned sticky intent may
        // be null.
        return context.registerReceiver(receiver, filter, getInternalBroadcastPermission(context), schedHandler);
    }

    /**
     * Use this instead of {@code sendBroadcast(Intent)}.
     *
     * @param context the context.
     * @param intent  the intent to broadcast.
     * @see Context#sendBroadcast(Intent, String)
     */
    public static void sendBroadcast(@NonNull Context context, @NonNull Intent intent) {
        // setPackage changes the caller's intent and returns it, so the package stays set after
        // this call. It limits delivery to components of this app.
        context.sendBroadcast(intent.setPackage(context.getPackageName()),
                getInternalBroadcastPermission(context));
    }

    /**
     * Use this instead of {@code registerReceiver(BroadcastReceiver, IntentFilter, String,
     * Handler)}.
     *
     * @param context  the context.
     * @param receiver the receiver.
     * @param filter   the intent filter.
     * @return ref. {@code registerReceiver(BroadcastReceiver, IntentFilter, String, Handler)}
     * @see Context#registerReceiver(BroadcastReceiver, IntentFilter, String, Handler)
     */
    @Nullable
    public static Intent registerReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull IntentFilter filter) {
        // Delegates with a null handler, so receiving happens on the main thread.
        return registerReceiver(context, receiver, filter, null);
    }

    /**
     * Use this instead of {@code sendBroadcastAsUser(Intent, UserHandle, String)}.
     *
     * @param context the context.
     * @param intent  the intent to broadcast.
     * @param user    the user.
     * @see Context#sendBroadcastAsUser(Intent, UserHandle, String)
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Api(level = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void sendBroadcastAsUser(@NonNull Context context, @NonNull Intent intent, @NonNull UserHandle user) {
        // Same package restriction and permission, addressed to the given user. Available only
        // from JELLY_BEAN_MR1.
        context.sendBroadcastAsUser(intent.setPackage(context.getPackageName()),
                user,
                getInternalBroadcastPermission(context));
    }

    /**
     * Use this instead of {@code sendOrderedBroadcast(Intent, String)}.
     *
     * @param context the context.
     * @param intent  the intent to broadcast.
     * @see #sendOrderedBroadcast(Context, Intent, BroadcastReceiver, Handler, int, String, Bundle)
     */
    public static void sendOrderedBroadcast(@NonNull Context context, @NonNull Intent intent) {
        // Receivers get the intent one at a time in priority order, and any of them may abort
        // delivery to the rest.
        context.sendOrderedBroadcast(intent.setPackage(context.getPackageName()),
                getInternalBroadcastPermission(context));
    }

    /**
     * Use this instead of {@code sendOrderedBroadcastAsUser(Intent, UserHandle, String,
     * BroadcastReceiver, Handler, int, String, Bundle)}.
     *
     * @param context      the context.
     * @param intent       the intent.
     * @param user         the user.
     * @param resultRcvr   the receiver of the final result.
     * @param schedHandler the handler for the result receiver.
     * @param initialCode  the initial result code.
     * @param initialData  the initial result data.
     * @param initialExtra the initial result extras.
     * @see Context#sendOrderedBroadcastAsUser(Intent, UserHandle, String, BroadcastReceiver,
     * Handler, int, String, android.os.Bundle)
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Api(level = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void sendOrderedBroadcastAsUser(@NonNull Context context, @NonNull Intent intent, @NonNull UserHandle user, @Nullable BroadcastReceiver resultRcvr, @Nullable Handler schedHandler, int initialCode, @Nullable String initialData, @Nullable Bundle initialExtra) {
        // resultRcvr runs last, after all matching receivers, on schedHandler's thread or on the
        // main thread if the handler is null.
        context.sendOrderedBroadcastAsUser(intent.setPackage(context.getPackageName()),
                user,
                getInternalBroadcastPermission(context),
                resultRcvr,
                schedHandler,
                initialCode,
                initialData,
                initialExtra);
    }

    /**
     * Creates new intent filter with the given arguments.
     *
     * @param categories the categories to add. Can be {@code null}.
     * @param actions    the intent actions to add to filter.
     * @return the filter.
     */
    @NonNull
    public static IntentFilter newIntentFilter(@Nullable String[] categories, @NonNull String... actions) {
        // Null categories add nothing. A filter with no actions matches no intent. An intent
        // passes the category test only if each of its categories is in this filter.
        IntentFilter result = new IntentFilter();
        if (categories != null) {
            for (String cat : categories)
                result.addCategory(cat);
        }
        for (String act : actions)
            result.addAction(act);
        return result;
    }

    /**
     * Use this instead of {@code sendOrderedBroadcast(Intent, String, BroadcastReceiver, Handler,
     * int, String, Bundle)}.
     *
     * @param context      the context.
     * @param intent       the intent.
     * @param resultRcvr   the receiver of the final result.
     * @param schedHandler the handler for the result receiver.
     * @param initialCode  the initial result code.
     * @param initialData  the initial result data.
     * @param initialExtra the initial result extras.
     * @see Context#sendOrderedBroadcast(Intent, String, BroadcastReceiver, Handler, int, String,
     * Bundle)
     */
    public static void sendOrderedBroadcast(@NonNull Context context, @NonNull Intent intent, @Nullable BroadcastReceiver resultRcvr, @Nullable Handler schedHandler, int initialCode, @Nullable String initialData, @Nullable Bundle initialExtra) {
        // The initial code, data and extras seed the result that receivers pass along to
        // resultRcvr.
        context.sendOrderedBroadcast(intent.setPackage(context.getPackageName()),
                getInternalBroadcastPermission(context),
                resultRcvr,
                schedHandler,
                initialCode,
                initialData,
                initialExtra);
    }

}
