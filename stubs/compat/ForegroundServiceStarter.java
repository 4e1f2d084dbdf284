package compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Stand-in for the compat library's helper that starts a foreground service: startForegroundService
 * on API 26 and up, startService before.
 */
public final class ForegroundServiceStarter {

    private ForegroundServiceStarter() {
    }

    public static ComponentName startForegroundService(Context context, Intent intent) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? context.startForegroundService(intent)
                : context.startService(intent);
    }
}
