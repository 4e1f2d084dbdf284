/*
 * Exercises CommandReceiver's alarm scheduling against Robolectric's shadow AlarmManager and
 * JobScheduler. A command PendingIntent is scheduled under an id, either a number or a string.
 * fire hands the saved intent of a scheduled alarm straight to a new CommandReceiver, as the
 * alarm's delivery would. The tests expect three things: a wake lock tagged with the trimmed id, a
 * job queued for JobDispatcherService whose onStartJob sends the command, and, for
 * foreground-service alarms, a direct start of the service with no wake lock. Malformed intents
 * carry no assertion, so those checks pass only if onReceive returns without throwing.
 */
package bratania.android.wls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class CommandReceiverTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
  private final JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

  private final PendingIntent command =
      PendingIntent.getBroadcast(app, 0, new Intent("the.command"), PendingIntent.FLAG_IMMUTABLE);

  /** Delivers the broadcast that the alarm would send. */
  private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
    // getSavedIntent gives back the intent the PendingIntent was made from, extras included, which
    // is what the receiver would be handed.
    new CommandReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
  }

  private static JobParameters params(JobInfo job) {
    // JobParameters has no public constructor, so one is built by reflection. These thirteen
    // parameter types must match the constructor of the Android level Robolectric runs, or the
    // call fails. Only the job id, the extras and the transient extras come from the JobInfo;
    // every other argument is null, 0 or false.
    return ReflectionHelpers.callConstructor(JobParameters.class,
        ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
        ClassParameter.from(int.class, job.getId()), ClassParameter.from(PersistableBundle.class, job.getExtras()),
        ClassParameter.from(Bundle.class, job.getTransientExtras()), ClassParameter.from(ClipData.class, null),
        ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
        ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
        ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
        ClassParameter.from(Network.class, null));
  }

  @Test
  public void scheduleAndCancel() {
    // With 500L as the last argument the alarm is RTC_WAKEUP; the call below with -1L yields plain
    // RTC.
    CommandReceiver.scheduleCommand(app, command, 42, 1000L, 500L);
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
    assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
    assertEquals(1000L, alarm.triggerAtTime);
    // Scheduling the same command under the same id again replaces the earlier alarm, so exactly
    // one alarm remains, now of the non-waking type.
    CommandReceiver.scheduleCommand(app, command, 42, 2000L, -1L);
    assertEquals(1, alarms.getScheduledAlarms().size());
    assertEquals(AlarmManager.RTC, alarms.peekNextScheduledAlarm().type);
    CommandReceiver.cancelScheduleForCommand(app, command, 42);
    assertNull(alarms.peekNextScheduledAlarm());
  }

  @Test
  public void alarmRunsTheCommandThroughTheJobScheduler() {
    // WAKE_LOCK is a normal permission: installing the app grants it.
    shadowOf(app).grantPermissions(android.Manifest.permission.WAKE_LOCK);
    // The id is passed with spaces around it, and the wake lock tag is expected to be just 7, so
    // the surrounding whitespace is dropped.
    CommandReceiver.scheduleCommand(app, command, " 7 ", 1000L, 500L);
    fire(alarms.peekNextScheduledAlarm());
    PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
    assertNotNull(lock);
    assertEquals("7", shadowOf(lock).getTag());
    assertTrue(lock.isHeld());

    // The lock is still held at this point; the command itself is sent only when
    // JobDispatcherService runs the job queued here.
    JobInfo job = jobs.getAllPendingJobs().get(0);
    assertEquals(JobDispatcherService.class.getName(), job.getService().getClassName());
    Robolectric.buildService(JobDispatcherService.class).create().get().onStartJob(params(job));
    assertEquals("the.command", shadowOf(app).getBroadcastIntents().get(0).getAction());
  }

  @Test
  public void foregroundServiceAndMalformedIntent() {
    Intent service = new Intent(app, AmateurClipboardService.class);
    // With 0L as the last argument, firing the alarm takes no wake lock and starts the given
    // service directly.
    CommandReceiver.scheduleForegroundService(app, service, "Clip", 1000L, 0L);
    fire(alarms.peekNextScheduledAlarm());
    assertNull(ShadowPowerManager.getLatestWakeLock());
    assertEquals(AmateurClipboardService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

    // An intent with no action, extras or data; like the malformed one below, it passes as long as
    // onReceive does not throw.
    new CommandReceiver().onReceive(app, new Intent());
    // The copy keeps every extra of the scheduled alarm's intent except whichever key the key set
    // yields first, and its data URI is cleared, so the receiver gets an incomplete command.
    Intent malformed = new Intent(shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());
    malformed.removeExtra(malformed.getExtras().keySet().iterator().next());
    malformed.setData(null);
    new CommandReceiver().onReceive(app, malformed);
  }
}
