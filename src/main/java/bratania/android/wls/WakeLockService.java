package bratania.android.wls;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

/**
 * Base service for commands that run while a partial wake lock may be held.
 */
public abstract class WakeLockService extends Service
{

  /**
   * Builds a command for a {@link WakeLockService}.
   */
  public static class IntentBuilder extends bratania.android.res.intents.IntentBuilder
  {

    /**
     * @param serviceClass
     *          the service
     * @param action
     *          the command
     * @param data
     *          the intent's data, can be {@code null}
     */
    public IntentBuilder(@NonNull Context context, @NonNull Class<? extends WakeLockService> serviceClass,
        @NonNull String action, @Nullable Uri data)
    {
      super(context, new Intent(action, data, context, serviceClass));
    }

  }// IntentBuilder

  @NonNull
  private final Handler uiHandler = new Handler(Looper.getMainLooper());

  /**
   * Acquires a partial wake lock, which is released after {@code timeoutMs}.
   * 
   * @param tag
   *          the wake lock's tag
   * @return the wake lock
   */
  @NonNull
  public static PowerManager.WakeLock acquirePartialWakeLock(@NonNull Context context, @NonNull String tag,
      long timeoutMs)
  {
    final PowerManager.WakeLock wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
    wakeLock.acquire(timeoutMs);
    return wakeLock;
  }

  /**
   * Handles no command of its own: the service stops for this start ID.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  /**
   * Runs {@code runnable} on the UI thread.
   */
  public void postToUiThread(@NonNull Runnable runnable)
  {
    uiHandler.post(runnable);
  }

  /**
   * Sends the post-pending intents of a command.
   * 
   * @see bratania.android.res.intents.IntentBuilder#sendPostPendingIntents(Intent)
   */
  public boolean sendPostPendingIntents(@NonNull Intent intent)
  {
    return bratania.android.res.intents.IntentBuilder.sendPostPendingIntents(intent);
  }

  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }

}// WakeLockService
