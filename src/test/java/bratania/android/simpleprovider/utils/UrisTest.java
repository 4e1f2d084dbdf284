/*
 * Checks Uris' typed query-parameter readers on one URI. Its parameters cover a decimal, a float
 * overflow, an int, a value beyond int range, an empty value and text. An absent or empty
 * parameter gives the default, which is zero for the overloads without one. Text that does not
 * parse as the requested type throws NumberFormatException.
 */
package bratania.android.simpleprovider.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrisTest {

  private final Uri uri = Uri.parse("content://a/b?d=2.5&f=1e40&i=7&l=9000000000&e=&x=abc");

  @Test
  public void readsTypedParameters() {
    assertEquals(2.5, Uris.getDoubleQueryParameter(uri, "d"), 0);
    // 1e40 exceeds the float range, so it parses to positive infinity rather than failing.
    assertEquals(Float.POSITIVE_INFINITY, Uris.getFloatQueryParameter(uri, "f"), 0);
    assertEquals(7, Uris.getIntQueryParameter(uri, "i"));
    assertEquals(9000000000L, Uris.getLongQueryParameter(uri, "l"));
  }

  @Test
  public void absentAndEmptyGiveDefaultMalformedThrows() {
    assertEquals(3, Uris.getIntQueryParameter(uri, "missing", 3));
    assertEquals(4L, Uris.getLongQueryParameter(uri, "e", 4L));
    assertEquals(0.0, Uris.getDoubleQueryParameter(uri, "e"), 0);
    assertThrows(NumberFormatException.class, () -> Uris.getIntQueryParameter(uri, "d"));
    assertThrows(NumberFormatException.class, () -> Uris.getFloatQueryParameter(uri, "x"));
  }
}
