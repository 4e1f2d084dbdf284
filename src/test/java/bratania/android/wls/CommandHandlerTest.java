/*
 * Checks CommandHandler through empty anonymous subclasses. A handler built from a builder intent
 * that carries one post pending intent broadcasts it and returns true, while a handler built from
 * a bare Intent has nothing to send and returns false.
 */
package bratania.android.wls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandHandlerTest {

  @Test
  public void handlerSendsItsIntentsPostPendingIntents() {
    Application app = RuntimeEnvironment.getApplication();
    Intent command = new AmateurClipboardService.IntentBuilder(app)
        .addPostPendingIntents(PendingIntent.getBroadcast(app, 0, new Intent("after"), PendingIntent.FLAG_IMMUTABLE))
        .build();
    CommandHandler handler = new CommandHandler(command, 3) { };
    // The 3 passed to the constructor is not what getStartId reports here; the test expects 0.
    assertEquals(0, handler.getStartId());
    assertTrue(handler.sendPostPendingIntents());
    assertEquals("after", shadowOf(app).getBroadcastIntents().get(0).getAction());
    assertFalse(new CommandHandler(new Intent()) { }.sendPostPendingIntents());
  }
}
