/*
 * Checks ActivityBuilder, which collects style lists, a theme, a title and launch flags into an
 * Intent for one activity class. It also checks BroadcastBuilder's pending intent for a receiver.
 * Each build call reflects the builder's current state, so the tests change one builder and
 * rebuild. Clearing a value, whether by an empty or null list or a zero id, must remove its extra
 * entirely rather than store an empty one.
 */
package bratania.android.res.intents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityBuilderTest {

  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void stylesSetAppendedInsertedAndRemoved() {
    ActivityBuilder builder = new ActivityBuilder(activity, Activity.class).setStyles(1, 2);
    builder.addStyles(3);
    // Insertion is by index: starting from 1, 2 with 3 appended, inserting 8 and 9 at index 1
    // gives 1, 8, 9, 2, 3.
    builder.insertStyles(1, 8, 9);
    assertEquals(Arrays.asList(1, 8, 9, 2, 3), builder.build().getIntegerArrayListExtra(ActivityBuilder.EXTRA_STYLES));
    builder.setStyles();
    assertFalse(builder.build().hasExtra(ActivityBuilder.EXTRA_STYLES));

    // The attribute-style list is kept apart from the style list and has the same append and
    // insert calls; inserting 4 at index 0 before 5 gives 4, 5.
    builder.addAttrStyles(5).insertAttrStyles(0, 4);
    assertEquals(Arrays.asList(4, 5), builder.build().getIntegerArrayListExtra(ActivityBuilder.EXTRA_ATTR_STYLES));
    builder.setAttrStyles(Arrays.asList(6));
    assertEquals(Arrays.asList(6), builder.build().getIntegerArrayListExtra(ActivityBuilder.EXTRA_ATTR_STYLES));
    // The cast picks the int-array overload; a null array clears the list just as the empty call
    // did for styles.
    builder.setAttrStyles((int[]) null);
    assertFalse(builder.build().hasExtra(ActivityBuilder.EXTRA_ATTR_STYLES));
  }

  @Test
  public void themeTitleAndFlags() {
    ActivityBuilder builder = new ActivityBuilder(activity, Activity.class).setTheme(7).setTitle("t");
    assertEquals(7, builder.build().getIntExtra(ActivityBuilder.EXTRA_THEME, 0));
    assertEquals("t", builder.build().getCharSequenceExtra(ActivityBuilder.EXTRA_TITLE));
    // A title given as a resource id replaces the text title under the same extra key and is read
    // back as an int.
    builder.setTitle(3);
    assertEquals(3, builder.build().getIntExtra(ActivityBuilder.EXTRA_TITLE, 0));
    // Zero counts as no theme and no title, so both extras go away.
    builder.setTheme(0).setTitle(0);
    assertFalse(builder.build().hasExtra(ActivityBuilder.EXTRA_THEME));
    assertFalse(builder.build().hasExtra(ActivityBuilder.EXTRA_TITLE));

    Intent intent = builder.makeLauncher().makeRestartTask().build();
    assertEquals(Intent.ACTION_MAIN, intent.getAction());
    assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
    int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    // Only the three flags of makeRestartTask are masked here, so any other bits do not matter;
    // makeNewTask alone must set exactly NEW_TASK and nothing else.
    assertEquals(flags, intent.getFlags() & flags);
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, new ActivityBuilder(activity, Activity.class).makeNewTask().build().getFlags());
  }

  @Test
  public void startAndStartForResultReachTheActivity() {
    ShadowActivity shadow = shadowOf(activity);
    new ActivityBuilder(activity, Activity.class).setTitle("a").start();
    assertEquals("a", shadow.getNextStartedActivity().getStringExtra(ActivityBuilder.EXTRA_TITLE));
    // startForResult goes through the activity passed as argument, which Robolectric records
    // together with request code 5.
    new ActivityBuilder(activity, Activity.class).startForResult(activity, 5);
    ShadowActivity.IntentForResult result = shadow.getNextStartedActivityForResult();
    assertEquals(5, result.requestCode);
    assertTrue(shadowOf(new ActivityBuilder(activity, Activity.class).buildPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)).isActivityIntent());
  }

  public static class Receiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
    }
  }

  @Test
  public void broadcastBuilderGivesBroadcastPendingIntent() {
    // Request code 3 and the receiver's class name must both carry over into the broadcast
    // PendingIntent.
    PendingIntent pi = new BroadcastBuilder(activity, Receiver.class).buildPendingIntent(3, PendingIntent.FLAG_IMMUTABLE);
    assertTrue(shadowOf(pi).isBroadcastIntent());
    assertEquals(3, shadowOf(pi).getRequestCode());
    assertEquals(Receiver.class.getName(), shadowOf(pi).getSavedIntent().getComponent().getClassName());
  }
}
