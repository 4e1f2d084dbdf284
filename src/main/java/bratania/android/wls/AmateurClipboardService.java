package bratania.android.wls;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.Param;

/**
 * Copies text to the clipboard in background.
 * <p>
 * For API level equal or greater than 11, please consider to use {@link #EXTRA_CLIP_DATA}.
 * </p>
 */
public class AmateurClipboardService extends WakeLockService
{

  /**
   * Actions and extras are prefixed with the fully qualified class name, so they stay distinct
   * from other apps' keys.
   */
  private static final String CLASSNAME = AmateurClipboardService.class.getName();

  public static final String ACTION_COPY_TO_CLIPBOARD = CLASSNAME + ".COPY_TO_CLIPBOARD";

  @Param(type = Param.Type.INPUT, dataTypes = CharSequence.class)
  public static final String EXTRA_LABEL = CLASSNAME + ".LABEL";

  @Param(type = Param.Type.INPUT, dataTypes = CharSequence.class)
  public static final String EXTRA_TEXT = CLASSNAME + ".TEXT";

  @Param(type = Param.Type.INPUT, dataTypes = ClipData.class)
  public static final String EXTRA_CLIP_DATA = CLASSNAME + ".CLIP_DATA";

  @Param(type = Param.Type.INPUT, dataTypes = Uri.class)
  public static final String EXTRA_URI = CLASSNAME + ".URI";

  public static class IntentBuilder extends WakeLockService.IntentBuilder
  {

    /**
     * Creates a new {@code IntentBuilder}.
     * 
     * @param context
     *          the context
     */
    public IntentBuilder(@NonNull Context context)
    {
      super(context, AmateurClipboardService.class, ACTION_COPY_TO_CLIPBOARD, null);
      setAutoBuildUriForPendingIntent(true);
    }

    /**
     * Sets the {@link ClipData}.
     * 
     * @param clipData
     *          the {@link ClipData} to be set
     * @return this builder
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends IntentBuilder> T setClipData(@Nullable ClipData clipData)
    {
      // A null value removes the extra. run() decides by hasExtra(), so a leftover extra would
      // still be used.
      if (clipData != null) getIntent().putExtra(EXTRA_CLIP_DATA, clipData);
      else getIntent().removeExtra(EXTRA_CLIP_DATA);
      return (T) this;
    }

    /**
     * Sets a label. Can be {@code null}.
     * 
     * @param label
     *          a label to describe about the text or URI
     * @return this builder
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends IntentBuilder> T setLabel(@Nullable CharSequence label)
    {
      if (label != null) getIntent().putExtra(EXTRA_LABEL, label);
      else getIntent().removeExtra(EXTRA_LABEL);
      return (T) this;
    }

    /**
     * Sets a text, can be formatted text.
     * 
     * @param text
     *          a text, can be formatted text
     * @return this builder
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends IntentBuilder> T setText(@Nullable CharSequence text)
    {
      if (text != null) getIntent().putExtra(EXTRA_TEXT, text);
      else getIntent().removeExtra(EXTRA_TEXT);
      return (T) this;
    }

    /**
     * Sets URI.
     * 
     * @param uri
     *          the URI
     * @return this builder
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends IntentBuilder> T setUri(@Nullable Uri uri)
    {
      if (uri != null) getIntent().putExtra(EXTRA_URI, uri);
      else getIntent().removeExtra(EXTRA_URI);
      return (T) this;
    }

  }// IntentBuilder

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    // A null intent, which the system passes when it restarts the service, goes straight to the
    // superclass.
    if (intent == null) return super.onStartCommand(intent, flags, startId);

    final CharSequence ACTION = intent.getAction();
    if (ACTION_COPY_TO_CLIPBOARD.equals(ACTION))
    {
      // The clipboard is set on the UI thread. START_NOT_STICKY means a killed process is not
      // restarted just to redo this copy.
      postToUiThread(new ClipboardSetter(intent));
      return START_NOT_STICKY;
    }

    return super.onStartCommand(intent, flags, startId);
  }

  /**
   * Only one source is used, in this order: clip data, then URI, then text. The label applies only
   * to the URI and text forms. With none of them, the clipboard is left unchanged.
   */
  public class ClipboardSetter implements Runnable
  {

    @NonNull
    private final Intent intent;

    public ClipboardSetter(@NonNull Intent intent)
    {
      super();
      this.intent = intent;
    }

    @Override
    public void run()
    {
      final ClipboardManager CLIPBOARD_MGR = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      if (intent.hasExtra(EXTRA_CLIP_DATA))
      {
        // ClipData and ClipboardManager.setPrimaryClip need API 11, as noted on setClipData.
        CLIPBOARD_MGR.setPrimaryClip((ClipData) intent.getParcelableExtra(EXTRA_CLIP_DATA));
      }
      else if (intent.hasExtra(EXTRA_URI))
      {
        CLIPBOARD_MGR.setPrimaryClip(ClipData.newUri(getContentResolver(),
                                                     intent.getCharSequenceExtra(EXTRA_LABEL),
                                                     (Uri) intent.getParcelableExtra(EXTRA_URI)));
      }
      else if (intent.hasExtra(EXTRA_TEXT))
      {
        CLIPBOARD_MGR.setPrimaryClip(ClipData.newPlainText(intent.getCharSequenceExtra(EXTRA_LABEL),
                                                           intent.getCharSequenceExtra(EXTRA_TEXT)));
      }
      // Post-pending intents are sent whichever branch ran, including when nothing was copied.
      sendPostPendingIntents(intent);
    }// run()

  }// ClipboardSetter

}// AmateurClipboardService
