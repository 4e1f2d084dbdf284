/*
 * Runs a batch of ContentProviderOperations against one authority in a started service. A caller
 * builds the command with IntentBuilder: newBatchOperations sets the authority, addOperations
 * appends to the list, build puts the list into the intent, and start launches it. onStartCommand
 * applies the list in one applyBatch call, logs any failure and stops for that start id.
 */
package bratania.android.simpleprovider.services;

import android.app.Service;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.Param;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Service that applies a batch of {@link ContentProviderOperation}s to a content authority.
 */
public class CPOExecutor extends Service
{

  /**
   * The class name prefixes the action and both extra keys and serves as the log tag.
   */
  private static final String CLASSNAME = CPOExecutor.class.getName();

  public static final String ACTION_BATCH_OPERATIONS = CLASSNAME + ".BATCH_OPERATIONS";

  @Param(type = Param.Type.INPUT, dataTypes = String.class, required = true)
  public static final String EXTRA_AUTHORITY = CLASSNAME + ".AUTHORITY";

  @Param(type = Param.Type.INPUT, dataTypes = ArrayList.class, itemDataTypes = ContentProviderOperation.class)
  public static final String EXTRA_OPERATIONS = CLASSNAME + ".OPERATIONS";

  /**
   * Builds the command for {@link CPOExecutor}.
   */
  public static class IntentBuilder extends bratania.android.res.intents.IntentBuilder
  {

    private final ArrayList<ContentProviderOperation> operations;

    private IntentBuilder(@NonNull Context context, @Nullable ArrayList<ContentProviderOperation> operations,
        @NonNull String authority)
    {
      super(context, new Intent(ACTION_BATCH_OPERATIONS, null, context, CPOExecutor.class));
      // A given list is kept, not copied, so addOperations appends to the caller's list.
      this.operations = operations != null ? operations : new ArrayList<ContentProviderOperation>();
      getIntent().putExtra(EXTRA_AUTHORITY, authority);
    }

    /**
     * @param operations
     *          the first operations of the batch, can be {@code null}
     * @param authority
     *          the authority the batch is applied to
     */
    @NonNull
    public static IntentBuilder newBatchOperations(@NonNull Context context,
        @Nullable ArrayList<ContentProviderOperation> operations, @NonNull String authority)
    {
      return new IntentBuilder(context, operations, authority);
    }

    /**
     * Appends operations to the batch, in order.
     */
    @NonNull
    public IntentBuilder addOperations(@NonNull ContentProviderOperation... operations)
    {
      Collections.addAll(this.operations, operations);
      return this;
    }

    @NonNull
    @Override
    public Intent build()
    {
      // The list goes into the intent only here, under EXTRA_OPERATIONS.
      return getIntent().putParcelableArrayListExtra(EXTRA_OPERATIONS, operations);
    }

    /**
     * Starts {@link CPOExecutor} with the batch.
     */
    public void start()
    {
      startService();
    }

  }// IntentBuilder

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    // A null intent or another action skips the batch but still reaches stopSelf.
    if (intent != null && ACTION_BATCH_OPERATIONS.equals(intent.getAction()))
    {
      final ArrayList<ContentProviderOperation> operations = intent.getParcelableArrayListExtra(EXTRA_OPERATIONS);
      try
      {
        // A missing or empty list makes no call to the provider.
        if (operations != null && !operations.isEmpty())
          getContentResolver().applyBatch(intent.getStringExtra(EXTRA_AUTHORITY), operations);
      }
      catch (Exception e)
      {
        // Any failure of the batch is only logged; the caller gets no result.
        Log.e(CLASSNAME, e.getMessage(), e);
      }
    }
    // Stops the service only if no later start came in, so overlapping commands are not cut short.
    stopSelf(startId);
    // If the service is killed, it is not restarted to redeliver a command.
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }

}// CPOExecutor
