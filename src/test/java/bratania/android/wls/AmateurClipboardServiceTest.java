/*
 * Drives AmateurClipboardService under Robolectric with intents made by its IntentBuilder, then
 * reads the shared ClipboardManager to see what was copied. The run helper creates the service,
 * calls onStartCommand itself and drains the main looper before returning, so the test methods
 * assert only after that work has run. One test reuses a single builder and adds first text, then
 * a URI, then ClipData, and expects each later source to win over the ones already set. The other
 * test expects an unknown action to leave the clipboard as it was, with the service stopped by
 * itself.
 */
package bratania.android.wls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AmateurClipboardServiceTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

  private int run(AmateurClipboardService.IntentBuilder builder) {
    int result = Robolectric.buildService(AmateurClipboardService.class, builder.build()).create().get()
        .onStartCommand(builder.build(), 0, 1);
    // The main looper is idled after onStartCommand returns so that any work queued on it has
    // finished before the caller's assertions run.
    ShadowLooper.idleMainLooper();
    return result;
  }

  @Test
  public void copiesInPriorityOrderAndSendsPostPendingIntents() {
    PendingIntent done = PendingIntent.getBroadcast(app, 0, new Intent("done"), PendingIntent.FLAG_IMMUTABLE);
    AmateurClipboardService.IntentBuilder builder = new AmateurClipboardService.IntentBuilder(app);
    builder.setText("text").setLabel("label").addPostPendingIntents(done);
    // START_NOT_STICKY tells the system not to recreate the service if it is killed after this
    // start.
    assertEquals(Service.START_NOT_STICKY, run(builder));
    ClipData clip = clipboard.getPrimaryClip();
    assertEquals("label", clip.getDescription().getLabel());
    assertEquals("text", clip.getItemAt(0).getText());
    assertEquals("done", shadowOf(app).getBroadcastIntents().get(0).getAction());

    // The builder still carries the text and label from the first run, so this checks that the URI
    // takes priority over the text.
    builder.setUri(Uri.parse("content://a/b"));
    run(builder);
    assertEquals(Uri.parse("content://a/b"), clipboard.getPrimaryClip().getItemAt(0).getUri());

    // Text, URI and ClipData are all set now; the label and the item of the ClipData are expected
    // to replace both earlier sources.
    builder.setClipData(ClipData.newPlainText("clip", "data"));
    run(builder);
    assertEquals("data", clipboard.getPrimaryClip().getItemAt(0).getText());
    assertEquals("clip", clipboard.getPrimaryClip().getDescription().getLabel());
  }

  @Test
  public void otherActionFallsToTheBaseClass() {
    // A known clip is placed first so the test can tell that the unknown action copied nothing.
    clipboard.setPrimaryClip(ClipData.newPlainText("keep", "keep"));
    AmateurClipboardService.IntentBuilder builder = new AmateurClipboardService.IntentBuilder(app);
    builder.setText("text").setAction("other");
    AmateurClipboardService service = Robolectric.buildService(AmateurClipboardService.class).create().get();
    assertEquals(Service.START_NOT_STICKY, service.onStartCommand(builder.build(), 0, 1));
    ShadowLooper.idleMainLooper();
    assertEquals("keep", clipboard.getPrimaryClip().getItemAt(0).getText());
    assertTrue(shadowOf(service).isStoppedBySelf());
    // The base class is expected to start no further service.
    assertNull(shadowOf(app).getNextStartedService());
  }
}
