/*
 * Builds broadcast intents and their PendingIntents: the inherited IntentBuilder methods shape the
 * intent, then buildPendingIntent hands it to the shared broadcast factory.
 */
package bratania.android.res.intents;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bratania.android.underdogs.NonNull;

public class BroadcastBuilder extends IntentBuilder {
    public BroadcastBuilder(@NonNull final Context context, @NonNull final Intent intent) {
        super(context, intent);
    }

    public BroadcastBuilder(@NonNull final Context context,
            @NonNull final Class<? extends BroadcastReceiver> cls) {
        // An explicit intent naming the receiver class is made here.
        this(context, new Intent(context, cls));
    }

    /**
     * 
     * @param requestCode
     * @param flags
     * @return @see #buildBroadcastPendingIntent(int, int)
     */
    @NonNull
    public PendingIntent buildPendingIntent(int requestCode, final int flags) {
        // When auto-build URI is enabled, this first passes the intent to Intents.buildUri with
        // scheme res.
        return buildBroadcastPendingIntent(requestCode, flags);
    }
}
