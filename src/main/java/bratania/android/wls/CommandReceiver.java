package bratania.android.wls;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import compat.ForegroundServiceStarter;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Param;

/**
 * Executes a command via {@link BroadcastReceiver}.
 * 
 */
public class CommandReceiver extends BroadcastReceiver
{

  /**
   * Prefix for every action, extra and URI path below. They are private, so only this class builds
   * and reads these intents.
   */
  private static final String ID = "3f41afaa-eab3189e-c0ff4bcc-06302bd7.CommandReceiver";

  private static final String ACTION_RUN_COMMAND = ID + ".RUN_COMMAND";

  private static final String ACTION_RUN_FOREGROUND_SERVICE = ID + ".RUN_FOREGROUND_SERVICE";

  @Param(type = Param.Type.INPUT, dataTypes = PendingIntent.class, required = true)
  private static final String EXTRA_COMMAND = ID + ".COMMAND";

  @Param(type = Param.Type.INPUT, dataTypes = Intent.class, required = true)
  private static final String EXTRA_SERVICE = ID + ".SERVICE";

  @Param(type = Param.Type.INPUT, dataTypes = long.class)
  private static final String EXTRA_WAKEUP_TIME = ID + ".WAKEUP_TIME";

  /**
   * Each PendingIntent gets a data URI. Intent matching compares data, so with request code 0
   * everywhere the URI is what keeps one command or service apart from another.
   */
  private static final Uri DUMMY_URI = new Uri.Builder().authority("wake-lock-service.4c470c59-48c7-4d3b-b9a5-726baad3e29e")
                                                        .appendPath(ID)
                                                        .build();

  /**
   * @param context
   *          the context
   * @param commandId
   *          the command ID
   * @param command
   *          the command
   */
  public static void cancelScheduleForCommand(@NonNull Context context, @NonNull PendingIntent command,
      @NonNull Object commandId)
  {
    final AlarmManager ALARM_MGR = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // Cancelling only needs an equal PendingIntent. Extras are not compared, so 0 as wakeup time
    // still matches the scheduled one.
    ALARM_MGR.cancel(getPendingIntentForCommand(context, command, commandId, 0));
  }

  /**
   * The same as {@link PendingIntent#getBroadcast(Context, int, Intent, int)}
   * with {@link PendingIntent#FLAG_UPDATE_CURRENT} flag, parameters of
   * {@link Intent} will be filled in for this method.
   * 
   * @param context
   *          the context
   * @param command
   *          the command
   * @param commandId
   *          a command ID, used in URI, it is safe to use
   *          {@link Object#toString()}
   * @param wakeupTime
   *          a non-positive number for no partial wake lock. This will fill in
   *          for {@link #EXTRA_WAKEUP_TIME}.
   * @see Intent#getLongExtra(String, long)
   */
  @NonNull
  public static PendingIntent getPendingIntentForCommand(@NonNull Context context, @NonNull PendingIntent command,
      @NonNull Object commandId, long wakeupTime)
  {
    // The command ID goes into the URI query, so each ID has its own PendingIntent. For ID 42 the
    // query reads EXTRA_COMMAND=42. Reusing an ID replaces the stored command and wakeup time
    // because of FLAG_UPDATE_CURRENT.
    return PendingIntent.getBroadcast(context,
                                      0,
                                      new Intent(ACTION_RUN_COMMAND,
                                                 DUMMY_URI.buildUpon()
                                                          .appendPath(ACTION_RUN_COMMAND)
                                                          .appendQueryParameter(EXTRA_COMMAND, commandId.toString())
                                                          .build(),
                                                 context,
                                                 CommandReceiver.class).putExtra(EXTRA_COMMAND, command)
                                                                       .putExtra(EXTRA_WAKEUP_TIME, wakeupTime),
                                      PendingIntent.FLAG_UPDATE_CURRENT);
  }// getPendingIntentForCommand()

  /**
   * Executes a command via {@link BroadcastReceiver}.
   * 
   * @param context
   *          the context
   * @param command
   *          the command to run
   * @param commandId
   *          a command ID, used in URI, it is safe to use
   *          {@link Object#toString()}
   * @param triggerAtMillis
   *          execution time, same as
   *          {@link AlarmManager#setExact(int, long, PendingIntent)}. See
   *          {@link System#currentTimeMillis()}
   * @param partialWakeLockInMs
   *          if this number is non-positive, no partial wake lock will be
   *          acquired. Otherwise, we'll acquire partial wake lock in this
   *          number of milliseconds, which will be automatically revoked after
   *          that time. This is for executing our command. Also see
   *          {@link #getPendingIntentForCommand(Context, PendingIntent, Object, long)
   *          getPendingIntent...}
   * @see Intent#getLongExtra(String, long)
   */
  public static void scheduleCommand(@NonNull Context context, @NonNull PendingIntent command,
      @NonNull Object commandId, long triggerAtMillis, long partialWakeLockInMs)
  {
    // Only a negative value selects RTC. Zero still selects RTC_WAKEUP, even though onReceive
    // acquires a wake lock only for values above zero.
    final int OPERATION = partialWakeLockInMs < 0 ? AlarmManager.RTC : AlarmManager.RTC_WAKEUP;
    final AlarmManager ALARM_MGR = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // The wake lock duration travels in EXTRA_WAKEUP_TIME and is read back in onReceive.
    final PendingIntent command_receiver_pi = getPendingIntentForCommand(context,
                                                                         command,
                                                                         commandId,
                                                                         partialWakeLockInMs);
    // triggerAtMillis is wall-clock time, as with System.currentTimeMillis(), because both RTC
    // types use it. Setting an alarm for an equal PendingIntent replaces the earlier alarm.
    ALARM_MGR.setExact(OPERATION, triggerAtMillis, command_receiver_pi);
  }// scheduleCommand()

  /**
   * @param context
   *          the context
   * @param serviceIntent
   *          the service intent. This will be started.
   * @param serviceClassName
   *          the class name, used in URI.
   * @param triggerAtMillis
   *          the time when the service will be started
   * @param partialWakeLockInMs
   *          if this number is non-positive, no partial wake lock will be acquired.<br>
   *          Otherwise, we'll acquire partial wake lock in this number of milliseconds, which will be automatically
   *          revoked after that time. This is for executing our service. Also see {@link
   *          #getPendingIntentForCommand(Context, PendingIntent, Object, long) getPendingIntent...}
   */
  public static void scheduleForegroundService(Context context, Intent serviceIntent, String serviceClassName,
      long triggerAtMillis, long partialWakeLockInMs)
  {
    // Same rule as scheduleCommand: only a negative value avoids waking the device.
    final int OPERATION = partialWakeLockInMs < 0 ? AlarmManager.RTC : AlarmManager.RTC_WAKEUP;
    // The service class name is the last path segment. Each class gets one pending alarm, and
    // onReceive reads the name back from there.
    final PendingIntent COMMAND = PendingIntent.getBroadcast(context,
                                                             0,
                                                             new Intent(ACTION_RUN_FOREGROUND_SERVICE,
                                                                        DUMMY_URI.buildUpon()
                                                                                 .appendPath(ACTION_RUN_FOREGROUND_SERVICE)
                                                                                 .appendPath(serviceClassName)
                                                                                 .build(),
                                                                        context,
                                                                        CommandReceiver.class).putExtra(EXTRA_SERVICE,
                                                                                                        serviceIntent)
                                                                                              .putExtra(EXTRA_WAKEUP_TIME,
                                                                                                        partialWakeLockInMs),
                                                             PendingIntent.FLAG_UPDATE_CURRENT);
    final AlarmManager ALARM_MGR = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    ALARM_MGR.setExact(OPERATION, triggerAtMillis, COMMAND);
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Everything is caught and logged, so a malformed intent, such as one missing its data URI or
    // extras, cannot crash the receiver.
    try
    {
      final String ACTION = intent.getAction();
      // Without WAKE_LOCK permission the command or service still runs, just without a partial
      // wake lock.
      boolean hasPartialWakeLockPermision = context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
      if (ACTION_RUN_COMMAND.equals(ACTION))
      {
        final PendingIntent COMMAND = intent.getParcelableExtra(EXTRA_COMMAND);
        if (hasPartialWakeLockPermision)
        {
          final long WAKEUP_TIME = intent.getLongExtra(EXTRA_WAKEUP_TIME, 0);
          if (WAKEUP_TIME > 0)
          {
            // The ID comes from the query parameter set in getPendingIntentForCommand and names
            // the wake lock.
            final String COMMAND_ID = intent.getData().getQueryParameter(EXTRA_COMMAND).trim();
            Log.i("WLS::AA65E7A2::12.16.0",
                  ID + "#onReceive() >> acquiring partial wake lock in " + WAKEUP_TIME
                      + "ms, for " + COMMAND_ID);
            WakeLockService.acquirePartialWakeLock(context, COMMAND_ID, WAKEUP_TIME);
          }
        }
        // On API 26 and above the command goes through JobDispatcherService instead of being sent
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) JobDispatcherService.dispatchJob(context, COMMAND);
        else COMMAND.send();
      }// ACTION_RUN_COMMAND
      else if (ACTION_RUN_FOREGROUND_SERVICE.equals(ACTION))
      {
        final Intent SERVICE = intent.getParcelableExtra(EXTRA_SERVICE);
        if (hasPartialWakeLockPermision)
        {
          final long WAKEUP_TIME = intent.getLongExtra(EXTRA_WAKEUP_TIME, 0);
          if (WAKEUP_TIME > 0)
          {
            // Reads the class name that scheduleForegroundService appended as the last path
            // segment.
            final String CLASS_NAME = intent.getData().getLastPathSegment().trim();
            Log.i("WLS::AA65E7A2::12.16.0",
                  ID + "#onReceive() >> acquiring partial wake lock in " + WAKEUP_TIME
                      + "ms, for " + CLASS_NAME);
            WakeLockService.acquirePartialWakeLock(context, CLASS_NAME, WAKEUP_TIME);
          }
        }
        // On API 26 and above a service started this way must call startForeground() soon after it
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ForegroundServiceStarter.startForegroundService(context, SERVICE);
        else context.startService(SERVICE);
      }
    }
    catch (Throwable t)
    {
      Log.e("WLS::AA65E7A2::12.16.0", t.getMessage(), t);
    }
  }// onReceive()

}// CommandReceiver
