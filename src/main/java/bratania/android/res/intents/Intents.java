package bratania.android.res.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

import java.util.UUID;

/**
 * Helpers for {@link Intent}s, used by {@link IntentBuilder}.
 */
public final class Intents {

    private Intents() {
    }

    /**
     * Gives the intent a new data URI, {@code <scheme>://<package>/<random UUID>}, so that it no
     * longer equals (in the sense of {@link Intent#filterEquals(Intent)}) an intent that differs
     * only in its extras. The intent's type is kept.
     *
     * @return the URI set
     */
    @NonNull
    public static Uri buildUri(@NonNull final Context context, @NonNull final Intent intent,
            @NonNull final String scheme) {
        final Uri uri = new Uri.Builder().scheme(scheme).authority(context.getPackageName())
                .appendPath(UUID.randomUUID().toString()).build();
        intent.setDataAndType(uri, intent.getType());
        return uri;
    }

    /**
     * @return a copy ({@link Message#obtain(Message)}) of the {@link Message} the intent carries
     *         under {@code messageCode}, or {@code null} if there is none.
     */
    @Nullable
    public static Message cloneMessage(@NonNull final Intent intent, @NonNull final String messageCode) {
        final Message message = intent.getParcelableExtra(messageCode);
        return message != null ? Message.obtain(message) : null;
    }
}
