/*
 * Opens BlueprintSettingsActivity as a user would, through the settings item of MainActivity's
 * options menu, and checks the ad privacy preference. openSettings starts the dashboard, clicks
 * the menu item, then builds the settings activity from the intent the dashboard started. One test
 * checks that the legal category holds exactly one ad privacy entry even after the adding method
 * runs again. The other taps that row with consent not required, then with it required.
 */
package dev.ralvirex.blueprint.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.internal.consent_sdk.zza;
import com.pririrex.dashboard.MainActivity;
import com.pririrex.dashboard.R;
import com.pririrex.dashboard.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BlueprintSettingsActivityTest {

  /** Taps the settings item of the dashboard's options menu and opens what it starts. */
  private static BlueprintSettingsActivity openSettings() {
    MainActivity main = TestScreens.start(MainActivity.class);
    assertTrue(shadowOf(main).clickMenuItem(R.id.settings));
    Intent intent = shadowOf(main).getNextStartedActivity();
    BlueprintSettingsActivity settings = Robolectric.buildActivity(BlueprintSettingsActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper();
    return settings;
  }

  private static PreferenceFragmentCompat fragment(BlueprintSettingsActivity settings) {
    // The preference fragment is found by its tag, so the activity must add it under
    // settings_fragment.
    return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("settings_fragment");
  }

  @Test
  public void legalCategoryGetsOneAdPrivacyEntry() {
    BlueprintSettingsActivity settings = openSettings();
    PreferenceCategory legal = fragment(settings).findPreference("legal");
    // The private method is called once more by reflection; a count of one afterwards shows that a
    // repeated call adds no duplicate entry.
    ReflectionHelpers.callInstanceMethod(settings, "addAdPrivacyPreferenceIfNeeded");
    assertEquals(1, legal.getPreferences().size());
    Preference adPrivacy = legal.getPreferences().get(0);
    assertEquals("ad_privacy", adPrivacy.getKey());
    assertEquals("Manage ad preferences", adPrivacy.getTitle());
  }

  private static View rowWithText(View view, String text) {
    // Returns the first TextView whose text equals the label; get throws if no row matches.
    return TestScreens.find(view, TextView.class).stream().filter(row -> text.contentEquals(row.getText())).findFirst().get();
  }

  @Test
  public void tapShowsThePrivacyFormOnlyWhenRequired() {
    BlueprintSettingsActivity settings = openSettings();
    View row = rowWithText(settings.getWindow().getDecorView(), "Manage ad preferences");
    row.performClick();
    // When consent is not required, the tap shows only a toast and opens no dialog.
    assertEquals("No ad preferences available in your region", ShadowToast.getTextOfLatestToast());
    assertNull(ShadowDialog.getLatestDialog());

    // After consent is marked required, tapping the same row shows the form as a dialog, and its
    // positive button closes it.
    zza.a(settings).b().setConsentRequiredForTesting(true);
    row.performClick();
    AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(form.isShowing());
    form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(!form.isShowing());
  }
}
