/*
 * Checks the extras that IntentBuilder writes. These are a caller attachment of any supported
 * type, a deduplicated list of Messengers, a list of PendingIntents to send later, and data URIs
 * that keep PendingIntents apart. attach builds a fresh intent for each value, and every value is
 * read back with the getter matching the type it was stored as. A list that is cleared is removed
 * rather than left empty, so its getter returns null.
 */
package bratania.android.res.intents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.SpannableString;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentBuilderTest {

  private final Application context = RuntimeEnvironment.getApplication();
  private static final String KEY = IntentBuilder.EXTRA_CALLER_ATTACHMENT;

  private Intent attach(Object attachment) {
    return new IntentBuilder(context).setCallerAttachment(attachment).build();
  }

  @Test
  public void callerAttachmentOfEachKind() {
    assertTrue(attach(true).getBooleanExtra(KEY, false));
    assertEquals(7, attach(7).getIntExtra(KEY, 0));
    assertEquals(7L, attach(7L).getLongExtra(KEY, 0));
    assertArrayEquals(new int[] {1, 2}, attach(new int[] {1, 2}).getIntArrayExtra(KEY));
    assertEquals("s", attach("s").getStringExtra(KEY));
    assertEquals("cs", attach(new SpannableString("cs")).getCharSequenceExtra(KEY).toString());
    // An ArrayList is stored as a Serializable, so it reads back through getSerializableExtra and
    // compares equal as an empty list.
    assertEquals(new ArrayList<>(), attach(new ArrayList<String>()).getSerializableExtra(KEY));
    Bundle bundle = new Bundle();
    bundle.putInt("n", 1);
    assertEquals(1, attach(bundle).getBundleExtra(KEY).getInt("n"));
    assertEquals(Uri.parse("a://b"), attach(Uri.parse("a://b")).getParcelableExtra(KEY));
    assertEquals(1, attach(new Uri[] {Uri.EMPTY}).getParcelableArrayExtra(KEY).length);
    // A type with no matching extra, and null, are both refused with IllegalArgumentException
    // instead of being dropped.
    assertThrows(IllegalArgumentException.class, () -> attach(new Object()));
    assertThrows(IllegalArgumentException.class, () -> attach(null));
  }

  @Test
  public void messengersAddRemoveClear() {
    Messenger a = new Messenger(new Handler(Looper.getMainLooper()));
    Messenger b = new Messenger(new Handler(Looper.getMainLooper()));
    // Duplicates are dropped: a, a, b and then a again leave two messengers, and removing a leaves
    // one.
    IntentBuilder builder = new IntentBuilder(context).addMessengers(a, a, b);
    builder.addMessengers(a);
    assertEquals(2, IntentBuilder.getMessengers(builder.build()).size());
    builder.removeMessengers(a);
    assertEquals(1, IntentBuilder.getMessengers(builder.build()).size());
    builder.clearMessengers();
    // After clearMessengers the extra is gone, so getMessengers returns null rather than an empty
    // list.
    assertNull(IntentBuilder.getMessengers(builder.build()));
  }

  @Test
  public void postPendingIntentsAreSent() {
    PendingIntent one = PendingIntent.getBroadcast(context, 1, new Intent("one"), PendingIntent.FLAG_IMMUTABLE);
    PendingIntent two = PendingIntent.getBroadcast(context, 2, new Intent("two"), PendingIntent.FLAG_IMMUTABLE);
    Intent intent = new IntentBuilder(context).addPostPendingIntents(one, two).build();
    // An intent without the list reports false. With the list, every PendingIntent is sent and
    // true comes back, here as two broadcasts.
    assertFalse(IntentBuilder.sendPostPendingIntents(new Intent()));
    assertTrue(IntentBuilder.sendPostPendingIntents(intent));
    assertEquals(2, shadowOf(context).getBroadcastIntents().size());

    IntentBuilder.removePostPendingIntents(intent, one);
    assertEquals(1, IntentBuilder.getPostPendingIntents(intent).size());
    // Once the remaining PendingIntent is cancelled, sending fails. The one-argument call reports
    // false, while passing false as the second argument lets the failure surface as a
    // RuntimeException.
    two.cancel();
    assertFalse(IntentBuilder.sendPostPendingIntents(intent));
    assertThrows(RuntimeException.class, () -> IntentBuilder.sendPostPendingIntents(intent, false));
    IntentBuilder.clearPostPendingIntents(intent);
    assertNull(IntentBuilder.getPostPendingIntents(intent));
  }

  @Test
  public void pendingIntentsGetResUriWhenAutoBuildIsOn() {
    // Both builders share action "x" and request code 0 and differ only in their attachment extra.
    // PendingIntent matching ignores extras, so without a distinct data URI the system would hand
    // back the same PendingIntent. Auto-build adds a res-scheme URI, which makes a and b differ.
    IntentBuilder first = new IntentBuilder(context, new Intent("x")).setCallerAttachment(1);
    IntentBuilder second = new IntentBuilder(context, new Intent("x")).setCallerAttachment(2);
    first.setAutoBuildUriForPendingIntent(true);
    second.setAutoBuildUriForPendingIntent(true);
    PendingIntent a = first.buildBroadcastPendingIntent(0, PendingIntent.FLAG_IMMUTABLE);
    PendingIntent b = second.buildBroadcastPendingIntent(0, PendingIntent.FLAG_IMMUTABLE);
    assertEquals("res", first.build().getData().getScheme());
    assertNotEquals(a, b);
    assertTrue(shadowOf(a).isBroadcastIntent());
    assertTrue(shadowOf(first.buildActivityPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)).isActivityIntent());
    assertTrue(shadowOf(first.buildServicePendingIntent(0, PendingIntent.FLAG_IMMUTABLE)).isServiceIntent());

    // With auto-build left off, building a PendingIntent leaves the intent's data unset.
    IntentBuilder plain = new IntentBuilder(context, new Intent("x")).setCallerAttachment(3);
    plain.buildBroadcastPendingIntent(0, PendingIntent.FLAG_IMMUTABLE);
    assertNull(plain.build().getData());
  }

  @Test
  public void cloneMessageCopiesTheCarriedMessage() {
    // Message.obtain(null, 42, 1, 2) sets what to 42, arg1 to 1 and arg2 to 2. The clone must copy
    // these into a new Message object, and a missing key gives null.
    Message message = Message.obtain(null, 42, 1, 2);
    IntentBuilder builder = new IntentBuilder(context);
    builder.getIntent().putExtra("m", message);
    Message copy = builder.cloneMessage("m");
    assertEquals(42, copy.what);
    assertEquals(2, copy.arg2);
    assertNotEquals(message, copy);
    assertNull(builder.cloneMessage("none"));
  }
}
