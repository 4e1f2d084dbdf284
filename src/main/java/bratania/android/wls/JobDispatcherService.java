package bratania.android.wls;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import bratania.android.underdogs.NonNull;

/**
 * Runs commands (as {@link PendingIntent}s) through the job scheduler, on API 26 and up.
 */
@TargetApi(Build.VERSION_CODES.O)
public class JobDispatcherService extends JobService
{

  private static final String EXTRA_COMMAND = JobDispatcherService.class.getName() + ".COMMAND";

  /**
   * Schedules a job that sends {@code command} as soon as possible. An equal command replaces one
   * that is still waiting.
   */
  public static void dispatchJob(@NonNull Context context, @NonNull PendingIntent command)
  {
    final Bundle extras = new Bundle();
    extras.putParcelable(EXTRA_COMMAND, command);
    final JobInfo job = new JobInfo.Builder(command.hashCode(), new ComponentName(context, JobDispatcherService.class))
        .setTransientExtras(extras)
        .setOverrideDeadline(0)
        .build();
    ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
  }

  @Override
  public boolean onStartJob(JobParameters params)
  {
    final PendingIntent command = params.getTransientExtras().getParcelable(EXTRA_COMMAND);
    try
    {
      if (command != null) command.send();
    }
    catch (PendingIntent.CanceledException e)
    {
      Log.e("WLS::AA65E7A2::12.16.0", e.getMessage(), e);
    }
    return false;
  }

  @Override
  public boolean onStopJob(JobParameters params)
  {
    return false;
  }

}// JobDispatcherService
