package bratania.android.res.intents;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.util.Log;

import bratania.android.underdogs.Api;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.Param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * This class is inherited by other "Builder" classes such as
 * {@link ActivityBuilder}, {@link BroadcastBuilder}... .
 */
public class IntentBuilder {
    private static final String CLASSNAME = IntentBuilder.class.getName();

    /**
     * You can put an attachment to the to-be-made Intent via this extra. The
     * suitable data types are {@link Byte}, {@code byte}, {@code byte[]},
     * {@link Short}, {@code short}, {@code short[]}, {@link Integer},
     * {@code int}, {@code int[]}, {@link Long}, {@code long}, {@code long[]},
     * {@link Float}, {@code float}, {@code float[]}, {@link Double},
     * {@code double}, {@code double[]}, {@link Character}, {@code char[]},
     * {@link String}, {@code String[]}, {@link CharSequence}, {@code CharSequence[]},
     * {@link Boolean}, {@code boolean[]}, {@link Serializable},
     * {@link Bundle}, {@link Parcelable}, {@code Parcelable[]}). All others
     * will throw an {@link IllegalArgumentException}.
     * 
     * @see Intent#getSerializableExtra(String)
     * @see Intent#getBundleExtra(String)
     */
    @Param(
            dataTypes = {Byte.class, byte.class, byte[].class, Short.class, short.class,
                    short[].class, Integer.class, int.class, int[].class, Long.class, long.class,
                    long[].class, Float.class, float.class, float[].class, Double.class,
                    double.class, double[].class, Character.class, char[].class, String.class,
                    String[].class, CharSequence.class, CharSequence[].class, Boolean.class,
                    boolean[].class, Serializable.class, Bundle.class, Parcelable.class,
                    Parcelable[].class},
            type = Param.Type.IN_OUT)
    public static final String EXTRA_CALLER_ATTACHMENT = CLASSNAME + ".CALLER_ATTACHMENT";

    /**
     * {@link Messenger}s attached to the Intent, stored as
     * {@code ArrayList<Messenger>}.
     */
    @Param(dataTypes = ArrayList.class, itemDataTypes = Messenger.class, type = Param.Type.INPUT)
    public static final String EXTRA_MESSENGERS = CLASSNAME + ".MESSENGERS";

    /**
     * This array list stores list of {@link PendingIntent pending-intents}
     * to be sent later.
     * 
     * @see #sendPostPendingIntents(Intent, boolean)
     */
    @Param(dataTypes = ArrayList.class, itemDataTypes = PendingIntent.class, type = Param.Type.INPUT)
    public static final String EXTRA_POST_PENDING_INTENTS = CLASSNAME + ".POST_PENDING_INTENTS";

    /**
     * If the value of this field is {@code true}, the methods building
     * {@link PendingIntent}s first build a {@code URI} for the intent with
     * scheme {@code res}.
     */
    private boolean autoBuildUriForPendingIntent = false;

    /** The context of this builder. */
    @NonNull
    private final Context context;

    /** This is the intent to be created. */
    @NonNull
    private final Intent intent;

    public IntentBuilder(@NonNull final Context context) {
        // Starts from an empty Intent with no component, action or extras.
        this(context, new Intent());
    }

    /**
     * The intent is kept by reference and every setter edits it in place. build() and getIntent()
     * hand out this same object, so edits made after build() still show in the intent returned
     * earlier. Methods returning T cast this unchecked to whatever type the caller's context asks
     * for, and a mismatched T throws ClassCastException at the call site.
     */
    public IntentBuilder(@NonNull final Context context, @NonNull final Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /**
     * Adds messengers to the provided intent.
     * 
     * @param intent
     *            the Not-{@code null} intent.
     * @param messengers
     *            the messengers.
     */
    public static void addMessengers(@NonNull final Intent intent,
            @NonNull final Messenger... messengers) {
        ArrayList<Messenger> list = getMessengers(intent);
        if (list == null) {
            list = new ArrayList<Messenger>();
        }
        // Messengers pass through a HashSet, so duplicates, including ones already stored,
        // collapse under Messenger.equals. The stored order then follows the set's iteration
        // order, not the order of addition.
        final HashSet<Messenger> set = new HashSet<Messenger>(list);
        Collections.addAll(set, messengers);
        intent.putParcelableArrayListExtra(EXTRA_MESSENGERS, new ArrayList<Messenger>(set));
    }

    /**
     * Adds post-pending-intents to the provided intent.
     * 
     * @param intent
     *            the Not-{@code null} intent.
     * @param pendingIntents
     *            the pending-intents.
     */
    public static void addPostPendingIntents(@NonNull final Intent intent,
            @NonNull final PendingIntent... pendingIntents) {
        ArrayList<PendingIntent> list = getPostPendingIntents(intent);
        if (list == null) {
            list = new ArrayList<PendingIntent>();
        }
        // There is no duplicate check and the order of addition is kept. Adding the same
        // PendingIntent twice makes sendPostPendingIntents send it twice.
        Collections.addAll(list, pendingIntents);
        intent.putParcelableArrayListExtra(EXTRA_POST_PENDING_INTENTS, list);
    }

    /**
     * Clears {@link #EXTRA_MESSENGERS} from the provided intent.
     * 
     * @param intent
     *            the Not-{@code null} intent.
     */
    public static void clearMessengers(@NonNull final Intent intent) {
        intent.removeExtra(EXTRA_MESSENGERS);
    }

    /**
     * Clears post-pending-intents from the provided intent.
     * 
     * @param intent
     *            the Not-{@code null} intent.
     */
    public static void clearPostPendingIntents(@NonNull final Intent intent) {
        intent.removeExtra(EXTRA_POST_PENDING_INTENTS);
    }

    /**
     * Returns messengers attached to the given {@code intent}.
     * 
     * @param intent
     *            the Not-{@code null} intent.
     * @return the messengers. May be {@code null}.
     */
    @Nullable
    public static ArrayList<Messenger> getMessengers(@NonNull final Intent intent) {
        return intent.getParcelableArrayListExtra(EXTRA_MESSENGERS);
    }

    /**
     * Returns post-pending-intents attached to the given {@code intent}.
     * 
     * @param intent
     *            the Not-{@code null} intent.
     * @return the pending intents. May be {@code null}.
     */
    @Nullable
    public static ArrayList<PendingIntent> getPostPendingIntents(@NonNull final Intent intent) {
        return intent.getParcelableArrayListExtra(EXTRA_POST_PENDING_INTENTS);
    }

    /**
     * Removes messengers from the provided intent.
     * 
     * @param intent
     *            the Not-{@code null} intent.
     * @param messengers
     *            the messengers.
     */
    public static void removeMessengers(@NonNull final Intent intent,
            @NonNull final Messenger... messengers) {
        final ArrayList<Messenger> list = getMessengers(intent);
        // With no list stored, or an empty one, the intent is left untouched.
        if (list != null && !list.isEmpty()) {
            for (final Messenger messenger : messengers) {
                // ArrayList.remove drops only the first equal element per argument; arguments not
                // in the list are ignored.
                list.remove(messenger);
            }
            intent.putParcelableArrayListExtra(EXTRA_MESSENGERS, list);
        }
    }

    /**
     * Removes post-pending-intents from the provided intent.
     * 
     * @param intent
     *            the Not-{@code null} intent.
     * @param pendingIntents
     *            the pending-intents.
     */
    public static void removePostPendingIntents(@NonNull final Intent intent,
            @NonNull final PendingIntent... pendingIntents) {
        final ArrayList<PendingIntent> list = getPostPendingIntents(intent);
        if (list != null && !list.isEmpty()) {
            for (final PendingIntent pendingIntent : pendingIntents) {
                // Each argument removes at most one occurrence, so a PendingIntent added twice has
                // to be removed twice.
                list.remove(pendingIntent);
            }
            intent.putParcelableArrayListExtra(EXTRA_POST_PENDING_INTENTS, list);
        }
    }

    /**
     * This equals {@link #sendPostPendingIntents(Intent, boolean) sendPostPendingIntents(intent, true)}.
     *
     * @see #sendPostPendingIntents(Intent, boolean)
     */
    public static boolean sendPostPendingIntents(@NonNull final Intent intent) {
        return sendPostPendingIntents(intent, true);
    }

    /**
     * Sends all {@link #EXTRA_POST_PENDING_INTENTS post-pending-intents}.
     * 
     * @param intent
     *            intent with extra {@link #EXTRA_POST_PENDING_INTENTS}
     * @param ignoreErrors
     *            if this is {@code true}, when a {@link Throwable} is thrown,
     *            it is logged; otherwise it is rethrown wrapped in a
     *            {@link RuntimeException}.
     * @return {@code true} if there were pending intents and all of them were
     *         sent.
     */
    public static boolean sendPostPendingIntents(@NonNull final Intent intent,
            final boolean ignoreErrors) {
        // false covers both cases: nothing attached, and at least one failed send.
        boolean succeeded = false;
        final ArrayList<PendingIntent> pendingIntents = getPostPendingIntents(intent);
        if (pendingIntents != null && !pendingIntents.isEmpty()) {
            int numberOfSentFails = 0;
            for (final PendingIntent pendingIntent : pendingIntents) {
                try {
                    pendingIntent.send();
                } catch (final Throwable t) {
                    if (!ignoreErrors) {
                        throw new RuntimeException(t);
                    } else {
                        Log.e("RES_F869B0AB_9.7.0", t.getMessage(), t);
                        numberOfSentFails++;
                    } // if (!ignoreErrors)
                } // try
            } // for
            // true only when at least one intent was attached and every send succeeded.
            succeeded = (numberOfSentFails == 0);
        } // if
        return succeeded;
    }

    /**
     * 
     * @param categories
     * @return this Builder.
     * @see Intent#addCategory(String)
     */
    @NonNull
    public <T extends IntentBuilder> T addCategories(@NonNull final String... categories) {
        for (final String category : categories) {
            intent.addCategory(category);
        }
        return (T) this;
    }

    /**
     * 
     * @param flags
     * @return this Builder.
     * @see Intent#addFlags(int)
     */
    @NonNull
    public <T extends IntentBuilder> T addFlags(final int flags) {
        intent.addFlags(flags);
        return (T) this;
    }

    /**
     * Returns the intent.
     * 
     * @see #getIntent()
     */
    @NonNull
    public Intent build() {
        // Not a copy: the returned intent is the one this builder keeps editing.
        return getIntent();
    }

    /**
     * 
     * @param action
     *            the request code.
     * @param flags
     * @return @see #buildActivityPendingIntent(int, int, Bundle)
     */
    @NonNull
    public PendingIntent buildActivityPendingIntent(final int action, final int flags) {
        return buildActivityPendingIntent(action, flags, null);
    }

    /**
     * @param action
     *            the request code.
     * @param flags
     * @param options
     * @return new {@link PendingIntent}.
     * @see #getContext()
     * @see #getIntent()
     * @see PendingIntent#getActivity(Context, int, Intent, int, Bundle)
     */
    @NonNull
    public PendingIntent buildActivityPendingIntent(final int action, final int flags,
            @Api(level = Build.VERSION_CODES.JELLY_BEAN, required = false) @Nullable final Bundle options) {
        if (isAutoBuildUriForPendingIntent()) {
            // This runs before build(), so the URI step applies to the intent the PendingIntent is
            // created from. PendingIntent matching ignores extras, so the data URI is what can
            // tell two otherwise equal intents apart.
            Intents.buildUri(getContext(), getIntent(), "res");
        }

        return PendingIntent.getActivity(getContext(), action, build(), flags, options);
    }

    /**
     * @param action
     *            the request code.
     * @param flags
     * @return new {@link PendingIntent}.
     * @see #getContext()
     * @see PendingIntent#getBroadcast(Context, int, Intent, int)
     */
    @NonNull
    public PendingIntent buildBroadcastPendingIntent(final int action, final int flags) {
        if (isAutoBuildUriForPendingIntent()) {
            // Same URI step as buildActivityPendingIntent, done before build().
            Intents.buildUri(getContext(), getIntent(), "res");
        }

        return PendingIntent.getBroadcast(getContext(), action, build(), flags);
    }

    /**
     * @param action
     *            the request code.
     * @param flags
     * @return new {@link PendingIntent}.
     * @see #getContext()
     * @see #getIntent()
     * @see PendingIntent#getService(Context, int, Intent, int)
     */
    @NonNull
    public PendingIntent buildServicePendingIntent(final int action, final int flags) {
        if (isAutoBuildUriForPendingIntent()) {
            // Same URI step as buildActivityPendingIntent, done before build().
            Intents.buildUri(getContext(), getIntent(), "res");
        }

        return PendingIntent.getService(getContext(), action, build(), flags);
    }

    /**
     * Calls {@link Intents#cloneMessage(Intent, String)
     * Intents.cloneMessage(getIntent(), messageCode)}.
     * 
     * @return @see {@link Intents#cloneMessage(Intent, String)}.
     */
    @Nullable
    public Message cloneMessage(@NonNull final String messageCode) {
        return Intents.cloneMessage(getIntent(), messageCode);
    }

    /**
     * Getter for {@link IntentBuilder#context}
     * 
     * @return {@link IntentBuilder#context}.
     */
    @NonNull
    public Context getContext() {
        return context;
    }

    /**
     * Getter for {@link #intent}, so you can manually modify it.
     * 
     * @return {@link #intent}, so you can manually modify it.
     */
    @NonNull
    public Intent getIntent() {
        return intent;
    }

    /**
     * 
     * @return {@link #autoBuildUriForPendingIntent}
     */
    public final boolean isAutoBuildUriForPendingIntent() {
        return autoBuildUriForPendingIntent;
    }

    /**
     * 
     * @param categories
     * @return this Builder.
     * @see Intent#removeCategory(String)
     */
    @NonNull
    public <T extends IntentBuilder> T removeCategories(@NonNull final String... categories) {
        for (final String category : categories) {
            intent.removeCategory(category);
        }
        return (T) this;
    }

    /**
     * 
     * @param action
     * @return this Builder.
     */
    @NonNull
    public <T extends IntentBuilder> T setAction(@Nullable final String action) {
        intent.setAction(action);
        return (T) this;
    }

    /**
     * Sets the new value for {@link #autoBuildUriForPendingIntent}
     * 
     * @param autoBuildUriForPendingIntent
     */
    public final void setAutoBuildUriForPendingIntent(final boolean autoBuildUriForPendingIntent) {
        this.autoBuildUriForPendingIntent = autoBuildUriForPendingIntent;
    }

    /**
     * You can even modify the intent through {@link #getIntent()}.
     * 
     * @param attachment
     *            supported data-types are: {@link Byte}, {@link Short},
     *            {@link Integer}, {@link Long},
     *            {@link Float}, {@link Double}, {@link Character},
     *            {@code char[]}, {@link String},
     *            {@code String[]}, {@link CharSequence},
     *            {@code CharSequence[]}, {@link Boolean},
     *            {@code boolean[]}, {@code byte[]}, {@code short[]},
     *            {@code int[]}, {@code long[]}, {@code float[]},
     *            {@code double[]}, {@link Serializable},
     *            {@link Bundle}, {@link Parcelable}, {@code Parcelable[]}
     * @return this Builder.
     */
    @NonNull
    public <T extends IntentBuilder> T setCallerAttachment(final Object attachment) {
        // Order matters here. The boxed primitives and the primitive, String, CharSequence and
        // Parcelable arrays are also Serializable, String is a CharSequence, and Bundle is a
        // Parcelable. Each of these is therefore tested ahead of the broader branch so it reaches
        // its typed putExtra overload. A null attachment matches no branch and throws. Every call
        // replaces the previous attachment under the same key.
        if (attachment instanceof Boolean) {
            // Boxed values are unboxed so they are stored as primitives, readable through the
            // typed getters such as getBooleanExtra.
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (boolean) (Boolean) attachment);
        } else if (attachment instanceof boolean[]) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (boolean[]) attachment);
        } else if (attachment instanceof Byte) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (byte) (Byte) attachment);
        } else if (attachment instanceof byte[]) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (byte[]) attachment);
        } else if (attachment instanceof Short) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (short) (Short) attachment);
        } else if (attachment instanceof short[]) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (short[]) attachment);
        } else if (attachment instanceof Integer) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (int) (Integer) attachment);
        } else if (attachment instanceof int[]) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (int[]) attachment);
        } else if (attachment instanceof Long) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (long) (Long) attachment);
        } else if (attachment instanceof long[]) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (long[]) attachment);
        } else if (attachment instanceof Float) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (float) (Float) attachment);
        } else if (attachment instanceof float[]) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (float[]) attachment);
        } else if (attachment instanceof Double) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (double) (Double) attachment);
        } else if (attachment instanceof double[]) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (double[]) attachment);
        } else if (attachment instanceof Character) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (char) (Character) attachment);
        } else if (attachment instanceof char[]) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (char[]) attachment);
        } else if (attachment instanceof String) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (String) attachment);
        } else if (attachment instanceof String[]) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (String[]) attachment);
        } else if (attachment instanceof CharSequence) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (CharSequence) attachment);
        } else if (attachment instanceof CharSequence[]) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (CharSequence[]) attachment);
        } else if (attachment instanceof Parcelable[]) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (Parcelable[]) attachment);
        } else if (attachment instanceof Serializable) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (Serializable) attachment);
        } else if (attachment instanceof Bundle) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (Bundle) attachment);
        } else if (attachment instanceof Parcelable) {
            intent.putExtra(EXTRA_CALLER_ATTACHMENT, (Parcelable) attachment);
        } else {
            throw new IllegalArgumentException("Unsupported attachment: " + attachment);
        }

        return (T) this;
    }

    /**
     * 
     * @param data
     * @return this Builder.
     */
    @NonNull
    public <T extends IntentBuilder> T setData(@Nullable final Uri data) {
        getIntent().setData(data);
        return (T) this;
    }

    /**
     * Calls <code>getContext().startActivity(build())</code>
     * 
     * @see #getContext()
     * @see Context#startActivity(Intent)
     */
    public void startActivity() {
        getContext().startActivity(build());
    }

    /**
     * 
     * @return @see Android API Level 26 {@link Context#startForegroundService(Intent)
     *         Context.startForegroundService(Intent)}. For lower versions, we use {@link
     *         Context#startService(Intent) Context.startService(Intent)}.
     */
    @Api(level = Build.VERSION_CODES.O, required = false)
    @Nullable
    public ComponentName startForegroundService() {
        final Intent intent = build();
        // On API 26 and up startForegroundService is used, and Android then expects the started
        // service to call startForeground promptly. Older versions fall back to plain
        // startService.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? getContext().startForegroundService(intent)
                : getContext().startService(intent);
    }

    /**
     * Calls <code>getContext().startService(build())</code>
     * 
     * @see #getContext()
     * @see Context#startService(Intent)
     */
    @Nullable
    public ComponentName startService() {
        return getContext().startService(build());
    }

    /**
     * 
     * @return this Builder.
     * @see #clearMessengers(Intent)
     */
    @NonNull
    public <T extends IntentBuilder> T clearMessengers() {
        clearMessengers(intent);
        return (T) this;
    }

    /**
     * 
     * @return this Builder.
     * @see #sendPostPendingIntents(Intent)
     */
    @NonNull
    public <T extends IntentBuilder> T clearPostPendingIntents() {
        // Removes the whole list without sending any of it.
        clearPostPendingIntents(intent);
        return (T) this;
    }

    /**
     * 
     * @param messengers
     * @return this Builder.
     * @see #addMessengers(Intent, Messenger...)
     */
    @NonNull
    public <T extends IntentBuilder> T addMessengers(@NonNull final Messenger... messengers) {
        // Delegates to the static form on this builder's own intent, so the same de-duplication
        // applies.
        addMessengers(intent, messengers);
        return (T) this;
    }

    /**
     * 
     * @param pendingIntents
     * @return this Builder.
     * @see #sendPostPendingIntents(Intent)
     * @see #addPostPendingIntents(Intent, PendingIntent...)
     */
    @NonNull
    public <T extends IntentBuilder> T addPostPendingIntents(
            @NonNull final PendingIntent... pendingIntents) {
        addPostPendingIntents(intent, pendingIntents);
        return (T) this;
    }

    /**
     * 
     * @param messengers
     * @return this Builder.
     * @see #removeMessengers(Intent, Messenger...)
     */
    @NonNull
    public <T extends IntentBuilder> T removeMessengers(@NonNull final Messenger... messengers) {
        removeMessengers(intent, messengers);
        return (T) this;
    }

    /**
     * 
     * @param pendingIntents
     * @return this Builder.
     * @see #sendPostPendingIntents(Intent)
     * @see #removePostPendingIntents(Intent, PendingIntent...)
     */
    @NonNull
    public <T extends IntentBuilder> T removePostPendingIntents(
            @NonNull final PendingIntent... pendingIntents) {
        removePostPendingIntents(intent, pendingIntents);
        return (T) this;
    }

}
