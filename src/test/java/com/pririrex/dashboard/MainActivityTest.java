/*
 * Starts MainActivity through TestScreens.start and checks its navigation shell, its consent-gated
 * ads and its layout. Each test sets the consent outcome through the consent field's testing
 * setters before it starts an activity. banners counts the AdView instances in the decor tree, and
 * section reads the fragment in R.id.fragments_container, so these checks look at the screen
 * rather than at internal state. adsInitialized is read per activity, but MainActivity.adState is
 * static: it reads 1 while an interstitial is showing and 0 after the interstitial is closed.
 */
package com.pririrex.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.consent.ConsentUpdateListener;
import app.dashboard.ActivityLifecycleListener;
import app.dashboard.FragmentLifecycleHook;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.InterstitialClickListener;
import com.google.android.ump.FormError;

import dev.ralvirex.blueprint.ui.fragments.ApplyFragment;
import dev.ralvirex.blueprint.ui.fragments.HomeFragment;
import dev.ralvirex.blueprint.ui.fragments.IconsCategoriesFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final zzj consent = zza.a(app).b();

  private static int banners(MainActivity activity) {
    return TestScreens.find(activity.getWindow().getDecorView(), AdView.class).size();
  }

  private static Object section(MainActivity activity) {
    return activity.getFragmentManager().findFragmentById(R.id.fragments_container);
  }

  /**
   * Presses a button on the newest dialog, then idles the looper so the work the click triggers
   * runs before the next assertion.
   */
  private static void clickAlertButton(int which) {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void startShowsTheShellWithHomeAndTheHooks() {
    MainActivity activity = TestScreens.start(MainActivity.class);
    BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
    assertEquals(R.id.home, navigation.getSelectedItemId());
    assertTrue(section(activity) instanceof HomeFragment);
    // mActivityLifecycleCallbacks and mLifecycleCallbacks are private framework fields read by
    // reflection, so these checks depend on those field names.
    List<?> appCallbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
    assertTrue(appCallbacks.stream().anyMatch(c -> c instanceof ActivityLifecycleListener));
    List<Pair<?, ?>> hooks = ReflectionHelpers.getField(activity.getFragmentManager(), "mLifecycleCallbacks");
    List<Integer> ids = new ArrayList<>();
    // Each registered hook is the first element of its pair; after sorting, the ids must be
    // exactly 0, 1 and 2, whatever order they were registered in.
    for (Pair<?, ?> hook : hooks) ids.add(((FragmentLifecycleHook) hook.first).id);
    assertEquals(List.of(0, 1, 2), ids.stream().sorted().toList());
  }

  @Test
  public void adsStartOnceAfterTheUpdateWhenConsentIsNotRequired() {
    MainActivity activity = TestScreens.start(MainActivity.class);
    assertTrue(activity.adsInitialized);
    assertEquals(1, banners(activity));
    // A second consent update followed by another initAds must not create another banner; the
    // count stays at 1.
    new ConsentUpdateListener(activity, consent).onConsentInfoUpdateSuccess();
    activity.initAds();
    ShadowLooper.idleMainLooper();
    assertEquals(1, banners(activity));
  }

  @Test
  public void requiredConsentWaitsForTheFormChoice() {
    // With consent required, the activity starts with ads off and a form dialog showing; the
    // negative button keeps ads off, and the positive button turns them on with one banner.
    consent.setConsentRequiredForTesting(true);
    MainActivity refused = TestScreens.start(MainActivity.class);
    assertFalse(refused.adsInitialized);
    clickAlertButton(AlertDialog.BUTTON_NEGATIVE);
    assertFalse(refused.adsInitialized);
    assertEquals(0, banners(refused));

    MainActivity accepted = TestScreens.start(MainActivity.class);
    assertFalse(accepted.adsInitialized);
    clickAlertButton(AlertDialog.BUTTON_POSITIVE);
    assertTrue(accepted.adsInitialized);
    assertEquals(1, banners(accepted));
  }

  @Test
  public void failedUpdateStartsAdsOnlyIfTheyMayBeRequested() {
    // A failed consent update on a first run is not enough to start ads.
    consent.setUpdateErrorForTesting(new FormError(1, "offline"));
    MainActivity first = TestScreens.start(MainActivity.class);
    assertFalse(first.adsInitialized);

    // A successful run in between leaves state that lets the next failed update still start ads,
    // which is what the final activity checks.
    consent.setUpdateErrorForTesting(null);
    TestScreens.start(MainActivity.class);
    consent.setUpdateErrorForTesting(new FormError(1, "offline"));
    MainActivity later = TestScreens.start(MainActivity.class);
    assertTrue(later.adsInitialized);
    assertEquals(1, banners(later));
  }

  @Test
  public void bannerSitsUnderTheAppBarAndPushesTheContentDown() {
    MainActivity activity = TestScreens.start(MainActivity.class);
    AdView banner = activity.bannerAdView;
    FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) ((View) banner.getParent()).getLayoutParams();
    // 56dp in pixels, rounded; at density 1.5, for example, this is 84 px. This value is the
    // fallback when the app bar has not been measured yet.
    int bar = Math.round(56 * activity.getResources().getDisplayMetrics().density);
    View appBar = MainActivity.findRootLayout((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
    assertTrue(appBar instanceof AppBarLayout);
    // Before layout the app bar may have height 0, so the banner's top margin is then compared
    // with the 56dp value instead.
    assertEquals(appBar.getHeight() > 0 ? appBar.getHeight() : bar, bannerParams.topMargin);
    int bannerHeight = activity.getBannerAdSize().getHeightInPixels(activity);
    assertEquals(bannerHeight, bannerParams.height);
    View container = activity.findViewById(R.id.fragments_container);
    // The content must clear both the bar and the banner: for example, at density 1 with a banner
    // 50 px high the top margin is 56 + 50 = 106.
    assertEquals(bar + bannerHeight, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin);
    assertTrue(shadowOf(MainActivity.findFabRecursively((ViewGroup) activity.getWindow().getDecorView()))
        .getOnClickListener() instanceof InterstitialClickListener);

    // NoAdsActivity gives an empty banner unit id and an empty more-apps array, so ads still
    // initialise but no AdView is created.
    NoAdsActivity noBanner = TestScreens.start(NoAdsActivity.class);
    assertTrue(noBanner.adsInitialized);
    assertNull(noBanner.bannerAdView);
    assertEquals(0, banners(noBanner));
  }

  @Test
  public void interstitialBreaksBeforeApplyAndTheFab() {
    MainActivity activity = TestScreens.start(MainActivity.class);
    BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
    // The navigation item view is looked up by a tag equal to its menu id.
    navigation.findViewWithTag(R.id.apply).performClick();
    ShadowLooper.idleMainLooper();
    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue(ad.isShowing());
    // The interstitial is showing between the tap and the switch: Home stays in place and adState
    // is 1 until the dialog is closed.
    assertEquals(1, MainActivity.adState);
    assertTrue(section(activity) instanceof HomeFragment);
    clickAlertButton(AlertDialog.BUTTON_POSITIVE);
    assertEquals(0, MainActivity.adState);
    assertTrue(section(activity) instanceof ApplyFragment);

    // The ad is used up: the FAB's own action goes on at once.
    MainActivity.findFabRecursively((ViewGroup) activity.getWindow().getDecorView()).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(section(activity) instanceof IconsCategoriesFragment);

    // A new activity has an ad loaded again, so this time the interstitial holds back the FAB
    // action until its dialog is closed.
    MainActivity second = TestScreens.start(MainActivity.class);
    MainActivity.findFabRecursively((ViewGroup) second.getWindow().getDecorView()).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(section(second) instanceof HomeFragment);
    clickAlertButton(AlertDialog.BUTTON_POSITIVE);
    assertTrue(section(second) instanceof IconsCategoriesFragment);
  }
}
