/*
 * Checks Geohash12's twelve-character string form, its long form and its bit-array decoder against
 * each other. A known coordinate must encode to a fixed string, and both forms must decode to the
 * same point within 1e-6 degrees. The second test pins the tie rule at range midpoints. It also
 * checks that Long.MAX_VALUE decodes to the same corner as the all-'z' string, and that an empty
 * bit array decodes to 0,0.
 */
package bratania.android.geohash12;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Geohash12Test {

  @Test
  public void encodesAndDecodesBothForms() {
    String hash = Geohash12.encode(57.64911, 10.40744);
    assertEquals("u4pruydqqvj8", hash);
    long value = Geohash12.encodeInt(57.64911, 10.40744);
    assertEquals(hash, Geohash12.encode(Geohash12.decode(value)[0], Geohash12.decode(value)[1]));
    double[] fromString = Geohash12.decode(hash);
    assertArrayEquals(fromString, Geohash12.decode(value), 0);
    assertEquals(57.64911, fromString[0], 1e-6);
    assertEquals(10.40744, fromString[1], 1e-6);
  }

  @Test
  public void midpointGoesToLowerHalfAndLongSaturates() {
    // 0,0 is the midpoint of both ranges at every first step: the first bits are all 0.
    assertEquals('7', Geohash12.encode(0, 0).charAt(0));
    assertEquals("s", Geohash12.encode(20, 10).substring(0, 1));
    double[] corner = Geohash12.decode(Long.MAX_VALUE);
    assertArrayEquals(Geohash12.decode("zzzzzzzzzzzz"), corner, 0);
    assertArrayEquals(new double[] {0, 0}, Geohash12.decodeBits(new byte[0]), 0);
  }
}
