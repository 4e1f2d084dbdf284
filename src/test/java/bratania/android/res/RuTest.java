/*
 * Checks Ru's resource helpers against framework values on a started Activity. It covers dip and
 * sp conversions, comparing two integer or boolean resources, and permission checks. It also
 * covers HTML parsing of strings and formatted resources, theme attribute lookups with fallbacks,
 * and resource and asset URIs.
 */
package bratania.android.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuTest {

  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void dimensionsAndSameValues() {
    float density = activity.getResources().getDisplayMetrics().density;
    // 16 dip must equal 16 × density, and 16 sp must equal 16 × scaledDensity.
    assertEquals(16 * density, Ru.applyDimensionDip(activity, 16), 0.001);
    assertEquals(16 * activity.getResources().getDisplayMetrics().scaledDensity, Ru.applyDimensionSp(activity, 16), 0.001);
    assertTrue(Ru.sameInt(activity, android.R.integer.config_shortAnimTime, android.R.integer.config_shortAnimTime));
    assertFalse(Ru.sameInt(activity, android.R.integer.config_shortAnimTime, android.R.integer.config_longAnimTime));
    // The bool id is looked up by name at run time; comparing a resource with itself must report
    // true.
    int bool = Resources.getSystem().getIdentifier("config_sf_limitedAlpha", "bool", "android");
    assertTrue(Ru.sameBool(activity, bool, bool));
  }

  @Test
  public void permissions() {
    // With no permissions asked for, the answer is true; asking for CAMERA, which the test app
    // does not hold, gives false.
    assertTrue(Ru.hasPermissions(activity));
    assertFalse(Ru.hasPermissions(activity, Manifest.permission.CAMERA));
  }

  @Test
  public void fromHtmlOnStringAndResource() {
    Spanned plain = Ru.fromHtml("<b>bold</b> text");
    assertEquals("bold text", plain.toString());
    assertEquals(1, plain.getSpans(0, plain.length(), StyleSpan.class).length);
    int suffix = Resources.getSystem().getIdentifier("fileSizeSuffix", "string", "android");
    // The framework's size-suffix format gets the HTML argument inserted, and the italics tag
    // inside that argument must still end up as one style span in "12 MB".
    Spanned formatted = Ru.fromHtml(activity, suffix, "<i>12</i>", "MB");
    assertEquals("12 MB", formatted.toString());
    assertEquals(1, formatted.getSpans(0, formatted.length(), StyleSpan.class).length);
    assertEquals("OK", Ru.fromHtml(activity, android.R.string.ok).toString());
  }

  @Test
  public void colorsAndDrawablesFromTheme() {
    activity.setTheme(android.R.style.Theme_Material_Light);
    TypedArray a = activity.obtainStyledAttributes(new int[] {android.R.attr.colorBackground, android.R.attr.alpha});
    int background = a.getColor(0, 0);
    // Index 1 holds the alpha attribute, which is not a color, so the fallback RED comes back;
    // index 0 gives the theme background.
    assertEquals(background, Ru.resolveColor(activity, a, 0, Color.RED));
    assertEquals(Color.RED, Ru.resolveColor(activity, a, 1, Color.RED));
    a.recycle();
    // Both lookups resolve against the activity's current theme, set to Material Light above. An
    // attribute with no color or drawable gives the fallback color or null.
    assertEquals(background, Ru.getAttrColor(activity, android.R.attr.colorBackground, Color.BLUE));
    assertEquals(Color.BLUE, Ru.getAttrColor(activity, android.R.attr.alpha, Color.BLUE));
    assertNotNull(Ru.getAttrDrawable(activity, android.R.attr.listDivider));
    assertNull(Ru.getAttrDrawable(activity, android.R.attr.alpha));
  }

  @Test
  public void resourceAssetAndIdUris() {
    // The name URI spells out the package, type and entry name of the resource. The id URI
    // combines the caller's own package name with the numeric id, even for a framework resource.
    assertEquals("android.resource://android/drawable/btn_default",
        Ru.getResNameUri(activity, android.R.drawable.btn_default).toString());
    assertEquals("android.resource://" + activity.getPackageName() + "/" + android.R.drawable.btn_default,
        Ru.getResIdUri(activity, android.R.drawable.btn_default).toString());
    assertEquals("file:///android_asset/a/b.png", Ru.getAssetUri(activity, "a/b.png").toString());
  }
}
