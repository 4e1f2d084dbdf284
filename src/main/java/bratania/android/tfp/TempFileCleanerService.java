/*
 * Deletes temporary files, then their rows in a TempFileProvider table, when the service is
 * started with an intent. A caller builds that intent with IntentBuilder, naming the row IDs and,
 * optionally, a TempFileProvider subclass. onStartCommand reads both extras and resolves the
 * content URI of that provider's TempFiles table. It then hands the URI to clean, which queries
 * the file paths, deletes each file and then deletes the matching rows. The service stops itself
 * for the start ID whether the work ran, was skipped or failed.
 */
package bratania.android.tfp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import bratania.android.simpleprovider.SimpleContract;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Param;

import java.io.File;

/**
 * Service that deletes temporary files, and their rows in a {@link TempFileProvider}, by ID.
 */
public class TempFileCleanerService extends Service
{

  private static final String CLASSNAME = TempFileCleanerService.class.getName();

  public static final String ACTION_CLEAN = CLASSNAME + ".CLEAN";

  @Param(type = Param.Type.INPUT, dataTypes = String.class)
  public static final String EXTRA_TEMP_FILE_PROVIDER_CLASS = CLASSNAME + ".TEMP_FILE_PROVIDER_CLASS";

  @Param(type = Param.Type.INPUT, dataTypes = long[].class, required = true)
  public static final String EXTRA_TEMP_FILE_IDS = CLASSNAME + ".TEMP_FILE_IDS";

  /**
   * Builds the command for {@link TempFileCleanerService}.
   */
  public static class IntentBuilder extends bratania.android.res.intents.IntentBuilder
  {

    private IntentBuilder(@NonNull Context context)
    {
      super(context, new Intent(ACTION_CLEAN, null, context, TempFileCleanerService.class));
    }

    @NonNull
    public static IntentBuilder newCleaner(@NonNull Context context)
    {
      return new IntentBuilder(context);
    }

    @NonNull
    public IntentBuilder setTempFileProviderClass(@NonNull Class<? extends TempFileProvider> tempFileProviderClass)
    {
      getIntent().putExtra(EXTRA_TEMP_FILE_PROVIDER_CLASS, tempFileProviderClass.getName());
      return this;
    }

    @NonNull
    public IntentBuilder setTempFileIds(@NonNull Long... tempFileIds)
    {
      // The IDs are unboxed into a primitive array because onStartCommand reads the extra back
      // with getLongArrayExtra; a null element throws NullPointerException here.
      final long[] ids = new long[tempFileIds.length];
      for (int i = 0; i < ids.length; i++)
        ids[i] = tempFileIds[i];
      getIntent().putExtra(EXTRA_TEMP_FILE_IDS, ids);
      return this;
    }

    public void start()
    {
      startService();
    }

  }// IntentBuilder

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    // A null intent, or an ID array that is missing or empty, skips all work, but the start ID is
    // still stopped below.
    final long[] ids = intent != null ? intent.getLongArrayExtra(EXTRA_TEMP_FILE_IDS) : null;
    if (ids != null && ids.length > 0)
    {
      try
      {
        final String className = intent.getStringExtra(EXTRA_TEMP_FILE_PROVIDER_CLASS);
        // Without the class-name extra the base TempFileProvider is used. A name that cannot be
        // loaded, or that is not a TempFileProvider subclass, throws and ends up in the catch
        // below.
        final Class<? extends TempFileProvider> providerClass = className == null ? TempFileProvider.class
            : Class.forName(className).asSubclass(TempFileProvider.class);
        clean(SimpleContract.getContentUri(this, providerClass, TempFileProvider.TempFiles.class), ids);
      }
      catch (Exception e)
      {
        // Any failure, including one from the query or the delete, is only logged; files and rows
        // that were not reached stay in place.
        Log.e(CLASSNAME, e.getMessage(), e);
      }
    }
    // Stopping by start ID leaves the service running while a later start is still pending.
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  /**
   * Deletes the files of the rows with {@code ids}, then the rows.
   */
  private void clean(@NonNull Uri contentUri, @NonNull long[] ids)
  {
    final String[] args = new String[ids.length];
    final StringBuilder marks = new StringBuilder();
    for (int i = 0; i < ids.length; i++)
    {
      args[i] = Long.toString(ids[i]);
      // One placeholder is added per ID, so three IDs give "IN (?,?,?)" with their decimal strings
      // as the arguments.
      marks.append(i == 0 ? "?" : ",?");
    }
    final String selection = TempFileProvider.TempFiles._ID + " IN (" + marks + ")";
    final Cursor cursor = getContentResolver().query(contentUri,
        new String[] { TempFileProvider.TempFiles.COLUMN_FILE_PATH }, selection, args, null);
    // Files are deleted before the rows because the paths can no longer be read once the rows are
    // gone. A null path is skipped, and the result of File.delete is ignored.
    if (cursor != null)
    {
      try
      {
        while (cursor.moveToNext())
          if (!cursor.isNull(0)) new File(cursor.getString(0)).delete();
      }
      finally
      {
        cursor.close();
      }
    }
    // The rows are deleted even when the cursor was null or some files were not deleted.
    getContentResolver().delete(contentUri, selection, args);
  }

  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }

}// TempFileCleanerService
