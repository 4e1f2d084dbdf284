package bratania.android.wls;

import android.content.Intent;

import bratania.android.res.intents.IntentBuilder;
import bratania.android.underdogs.NonNull;

/**
 * Base class for handlers of commands which come from
 * {@link Service#onStartCommand(Intent, int, int)}.
 * 
 */
public abstract class CommandHandler extends Commander
{

  /**
   * Keeps the three onStartCommand arguments exactly as given, for subclasses to read through the
   * getters.
   */
  @NonNull
  private final Intent  intent;
  private final int     flags;
  private final int     startId;

  public CommandHandler(@NonNull Intent intent, int flags, int startId)
  {
    super();
    this.intent = intent;
    this.flags = flags;
    this.startId = startId;
  }

  /**
   * @return {@code flags} that was passed to {@link CommandHandler}'s
   *         constructor. See {@link Service#onStartCommand(Intent, int, int)}
   *         for more information.
   */
  public final int getFlags()
  {
    return flags;
  }

  /**
   * @return {@code intent} that was passed to {@link CommandHandler}'s
   *         constructor. See {@link Service#onStartCommand(Intent, int, int)}
   *         for more information.
   */
  @NonNull
  public final Intent getIntent()
  {
    return intent;
  }

  /**
   * @return {@code startId} that was passed to {@link CommandHandler}'s
   *         constructor. See {@link Service#onStartCommand(Intent, int, int)}
   *         for more information.
   */
  public final int getStartId()
  {
    return startId;
  }

  /**
   * Sends post-pending intents. The default implementation calls
   * {@link IntentBuilder#sendPostPendingIntents(Intent)} with {@code intent}.
   * 
   * @return the result of {@link IntentBuilder#sendPostPendingIntents(Intent)}
   * @see IntentBuilder#sendPostPendingIntents(Intent)
   */
  public boolean sendPostPendingIntents()
  {
    // Always uses the stored intent, so the intents sent are those attached to the command being
    // handled.
    return IntentBuilder.sendPostPendingIntents(getIntent());
  }

  /**
   * Calls {@link #CommandHandler(Intent, int, int)} with {@link #flags} is
   * {@code 0}.
   * 
   * @param intent
   *          the {@link Intent} from {@link Service#onStartCommand(Intent,
   *          int, int)}
   * @see #CommandHandler(Intent, int)
   */
  public CommandHandler(@NonNull Intent intent)
  {
    // flags and startId both become 0.
    this(intent, 0);
  }

  /**
   * Calls {@link #CommandHandler(Intent, int, int)} with {@link #startId} is
   * {@code 0}.
   * 
   * @param intent
   *          the {@link Intent} from {@link Service#onStartCommand(Intent,
   *          int, int)}
   * @param flags
   *          the flags from {@link Service#onStartCommand(Intent, int, int)}
   * @see #CommandHandler(Intent, int)
   */
  public CommandHandler(@NonNull Intent intent, int flags)
  {
    // startId becomes 0, which is not a value onStartCommand hands out.
    this(intent, flags, 0);
  }

}// CommandHandler
