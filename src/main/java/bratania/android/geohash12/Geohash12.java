package bratania.android.geohash12;

import bratania.android.underdogs.NonNull;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A Geohash-like package, encoding latitude/longitude to 12-character hashes and back.
 */
public final class Geohash12 {

    /***************
     * Information *
     ***************/

    @NonNull
    public static final String TAG = "GH12_9DB4F976_4.1.0";
    @NonNull
    public static final String UUID = "bc9e0bb5-4d58-4543-98c9-bb3defd351e4";
    @NonNull
    public static final String LIB_NAME = "Geohash12";
    @NonNull
    public static final String LIB_VERSION_NAME = "4.1.0";

    /**********
     * Others *
     **********/
    @NonNull
    public static final Calendar RELEASE_DATE = new GregorianCalendar(2017, 12 - 1, 3);

    /**
     * Holds only static members and is not instantiable.
     */
    private Geohash12() {
    }

    public static final double MAX_LATITUDE = 90;
    public static final double MIN_LATITUDE = -90;
    public static final double MAX_LONGITUDE = 180;
    public static final double MIN_LONGITUDE = -180;

    /**
     * Twelve characters of five bits each give 60 bits. GEOHASH_BITS_HI (59) is the index of the
     * most significant bit.
     */
    public static final int GEOHASH_LEN = 12;
    public static final int GEOBYTE_SIZE = 5;
    public static final int GEOHASH_BITS = 60;
    public static final int GEOHASH_BITS_HI = GEOHASH_BITS - 1;

    /**
     * Maximum value of a geohash stored as a long.
     */
    public static final long MAX_INT_GEOHASH = 0xFFFFFFFFFFFFFFFL;

    /**
     * A character's position in this string is its 5-bit value, so 's' at 24 is 11000.
     */
    public static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";

    /*******************
     * Encoding/Decode *
     *******************/

    /**
     * Decode a Geohash to latitude/longitude.
     *
     * @param geohash a Geohash.
     * @return a double array contains latitude and longitude.
     */
    public static double[] decode(@NonNull String geohash) {
        return decodeBits(decodeToBits(geohash));
    }

    public static double[] decode(long geohash) {
        return decodeBits(decodeToBits(geohash));
    }

    /**
     * Convert geohash's bits to latitude/longitude.
     *
     * @param geoBits geohash's bits.
     * @return converted latitude and longitude.
     */
    @NonNull
    public static double[] decodeBits(@NonNull byte[] geoBits) {
        // Returns {latitude, longitude}. Odd indices narrow latitude and even ones longitude, and
        // a bit of 1 keeps the upper half. The result is the midpoint of the final cell; an empty
        // array gives {0, 0}.
        double[] r = new double[2];

        double[][] ll = new double[2][2];
        ll[0][0] = MIN_LATITUDE;
        ll[0][1] = MAX_LATITUDE;
        ll[1][0] = MIN_LONGITUDE;
        ll[1][1] = MAX_LONGITUDE;

        int e;
        boolean i;
        double m;
        for (int j = 0; j < 2; j++) {
            e = (j + 1) % 2;
            for (int k = e; k < geoBits.length; k += 2) {
                i = (geoBits[k] == 1);
                m = (ll[j][0] + ll[j][1]) / 2;
                if (i)
                    ll[j][0] = m;
                else
                    ll[j][1] = m;
            }
            r[j] = (ll[j][0] + ll[j][1]) / 2;
        }
        return r;
    }


    public static byte[] decodeToBits(@NonNull String geohash) {
        int cd, j;
        // Each character expands to five bits, most significant first; 'b' (10) becomes 0,1,0,1,0.
        byte[] r = new byte[geohash.length() * GEOBYTE_SIZE];
        for (int i = 0; i < geohash.length(); i++) {
            cd = BASE32.indexOf(geohash.charAt(i));
            for (j = GEOBYTE_SIZE; j > 0; ) {
                r[i * GEOBYTE_SIZE + (--j)] = (byte) (cd % 2);
                cd >>= 1;
            }
        }
        return r;
    }

    /**
     * Convert a geohash stored as a long to bits.
     *
     * @param geohash the geohash as a long.
     * @return the bits.
     */
    @NonNull
    public static byte[] decodeToBits(long geohash) {
        byte[] r = new byte[GEOHASH_BITS];

        // Values above 60 bits saturate to all ones, which is the north-east corner cell. Zero or
        // negative values leave every bit 0.
        if (geohash > MAX_INT_GEOHASH) {
            Arrays.fill(r, (byte) 1);
            return r;
        }

        long remaining = geohash;
        // Fills from index 59 backwards so that index 0 holds the most significant bit, matching
        // encodeInt.
        int i = GEOHASH_BITS_HI;
        while (remaining > 0) {
            r[i--] = (byte) (remaining % 2);
            remaining >>= 1;
        }
        return r;
    }

    /**
     * Encode latitude/longitude to Geohash12.
     *
     * @param latitude  Latitude.
     * @param longitude Longitude.
     * @return the Geohash12.
     */
    @NonNull
    public static String encode(double latitude, double longitude) {
        final byte[] b = new byte[GEOHASH_BITS];
        encodeInt(latitude, longitude, b);

        int c;
        StringBuilder r = new StringBuilder();
        // Packs each group of five bits, most significant first, into one BASE32 character, so c
        // is at most 31.
        for (int i = 0; i < GEOHASH_LEN; i++) {
            c = 0;
            for (int j = 0; j < GEOBYTE_SIZE; j++)
                if (b[i * GEOBYTE_SIZE + j] != 0)
                    c += b[i * GEOBYTE_SIZE + j] * (1L << (GEOBYTE_SIZE - j - 1));
            r.append(BASE32.charAt(c));
        }

        return r.toString();
    }

    /**
     * Encode latitude/longitude to a geohash stored as a long.
     */
    public static long encodeInt(double latitude, double longitude) {
        return encodeInt(latitude, longitude, null);
    }

    /**
     * Encode latitude/longitude to a geohash stored as a long.
     *
     * @param latitude  Latitude.
     * @param longitude Longitude.
     * @param b         optional pre-allocated bits to fill; used only if its length is {@link #GEOHASH_BITS}.
     * @return the Geohash12 as a bit-data.
     */
    public static long encodeInt(double latitude, double longitude, byte[] b) {
        // b is written only when it has exactly 60 elements; otherwise only the long result is
        // produced.
        boolean b_ok = (b != null && b.length == GEOHASH_BITS);
        double curval;
        long result = 0;
        boolean e = false;
        double[] range = new double[]{MIN_LONGITUDE, MAX_LONGITUDE, MIN_LATITUDE, MAX_LATITUDE};
        // Ten rounds of six bits cover indices 0 to 59, with longitude at even indices and
        // latitude at odd ones. A value equal to the midpoint goes to the lower half. Example: lat
        // 20, lon 10 gives 1,1,0,0,0 first, which is 24, or 's'.
        for (int i = 0; i < (GEOBYTE_SIZE << 1); i++) {
            for (int j = 0; j < GEOHASH_LEN * 5 / (GEOBYTE_SIZE << 1); j++) {
                curval = (range[e ? 2 : 0] + range[e ? 3 : 1]) / 2;
                // NaN fails this test, so it takes the upper half every time.
                if ((e ? latitude : longitude) <= curval) {
                    range[e ? 3 : 1] = curval;
                    if (b_ok) b[i * GEOHASH_LEN * 5 / (GEOBYTE_SIZE << 1) + j] = 0;
                } else {
                    range[e ? 2 : 0] = curval;
                    if (b_ok) b[i * GEOHASH_LEN * 5 / (GEOBYTE_SIZE << 1) + j] = 1;
                    // Bit k has weight 2^(59-k), so the long holds the same bit sequence as the
                    // string.
                    result += (1L << (GEOHASH_BITS_HI - (i * GEOHASH_LEN * 5 / (GEOBYTE_SIZE << 1) + j)));
                }
                e = !e;
            }
        }
        return result;
    }
}
