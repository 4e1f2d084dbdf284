/*
 * Checks Gi3, which ties broadcasts to a package-internal permission. The permission name must
 * equal the generated Manifest constant and be declared with signature protection. A broadcast
 * sent through Gi3.sendBroadcast must reach a receiver registered through Gi3.registerReceiver
 * once the looper runs. newIntentFilter takes an optional category array followed by the actions.
 */
package bratania.android.gi3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PermissionInfo;

import org.robolectric.RuntimeEnvironment;

import com.pririrex.dashboard.Manifest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Gi3Test {

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void permissionMatchesConstantAndManifest() throws Exception {
    // getPermissionInfo throws NameNotFoundException if the permission is not declared in the
    // merged manifest, so the lookup itself also checks the declaration.
    String permission = Gi3.getInternalBroadcastPermission(context);
    assertEquals(Manifest.permission.GI3_E97F0800__FE8AC018_D1FA_4683_98C9_02D777CD118B__INTERNAL_BROADCAST, permission);
    PermissionInfo info = context.getPackageManager().getPermissionInfo(permission, 0);
    assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
  }

  @Test
  public void broadcastReachesRegisteredReceiverInsideThePackage() {
    List<Intent> received = new ArrayList<>();
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override public void onReceive(Context c, Intent intent) {
        received.add(intent);
      }
    };
    // A null category array gives a filter holding only the action.
    Gi3.registerReceiver(context, receiver, Gi3.newIntentFilter(null, "a.PING"));
    Intent intent = new Intent("a.PING");
    Gi3.sendBroadcast(context, intent);
    ShadowLooper.idleMainLooper();
    assertEquals(1, received.size());
    // sendBroadcast sets the package on the caller's own intent object, which limits delivery to
    // this app.
    assertEquals(context.getPackageName(), intent.getPackage());
  }

  @Test
  public void newIntentFilterWithAndWithoutCategories() {
    IntentFilter plain = Gi3.newIntentFilter(null, "a", "b");
    assertEquals(2, plain.countActions());
    assertEquals(0, plain.countCategories());
    IntentFilter withCategories = Gi3.newIntentFilter(new String[] {Intent.CATEGORY_DEFAULT}, "a");
    assertTrue(withCategories.hasCategory(Intent.CATEGORY_DEFAULT));
    assertFalse(withCategories.hasAction("b"));
  }
}
