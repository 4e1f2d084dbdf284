/*
 * Tests the load, show and cleanup paths of InterstitialAdLoader under Robolectric. The shared
 * listener records each callback as a string in events, so the assertions check their order. The
 * load helper constructs a loader, expects it to report loading at once, and idles the main looper
 * so the result arrives. An empty ad unit is expected to fail the load. A loaded ad shows as an
 * AlertDialog, and its Close button dismisses it.
 */
package com.pririrex.ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdLoaderTest {

  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final List<String> events = new ArrayList<>();

  private final InterstitialAdLoader.Listener listener = new InterstitialAdLoader.Listener() {
    @Override public void onAdLoaded() { events.add("loaded"); }
    @Override public void onAdFailedToLoad(LoadAdError adError) { events.add("failedToLoad"); }
    @Override public void onAdShowed() { events.add("showed"); }
    @Override public void onAdDismissed() { events.add("dismissed"); }
    @Override public void onAdFailedToShow(AdError adError) { events.add("failedToShow"); }
  };

  private InterstitialAdLoader load(String unit, InterstitialAdLoader.Listener listener) {
    InterstitialAdLoader loader = new InterstitialAdLoader(activity, unit, new AdRequest(new AdRequest.Builder()), listener);
    assertTrue(loader.isLoading());
    // The load finishes only when the main looper is idled; until then the loader still reports
    // that it is loading.
    ShadowLooper.idleMainLooper();
    return loader;
  }

  @Test
  public void loadsShowsOnceAndReportsTheDismissal() {
    InterstitialAdLoader loader = load("unit", listener);
    assertFalse(loader.isLoading());
    assertTrue(loader.isLoaded());
    loader.showAd(activity);
    // isLoaded turns false as soon as showAd runs, before the dialog is closed, so the same ad
    // cannot be shown twice.
    assertFalse(loader.isLoaded());
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    // Exactly these three callbacks, in this order: a successful load and show produce no failure
    // callbacks.
    assertEquals(List.of("loaded", "showed", "dismissed"), events);
  }

  @Test
  public void failedLoadAndFailedShow() {
    InterstitialAdLoader failed = load("", listener);
    assertFalse(failed.isLoading());
    assertFalse(failed.isLoaded());
    assertEquals(List.of("failedToLoad"), events);

    List<Boolean> closed = new ArrayList<>();
    InterstitialAdLoader loader = load("unit", new InterstitialAdLoader.SimpleListener() {
      @Override public void onAdClosed(boolean showedSuccessfully) { closed.add(showedSuccessfully); }
      // SimpleListener folds the five callbacks into two; null marks the load callback so the list
      // shows its place before the close result.
      @Override public void onAdLoaded(boolean loadedSuccessfully) { closed.add(null); }
    });
    // Showing from a finished activity is expected to fail, which SimpleListener reports as
    // onAdClosed(false) after the earlier load marker.
    activity.finish();
    loader.showAd(activity);
    assertEquals(java.util.Arrays.asList(null, false), closed);
  }

  @Test
  public void noCallbackAfterCleanup() {
    InterstitialAdLoader loader = new InterstitialAdLoader(activity, "unit", new AdRequest(new AdRequest.Builder()), listener);
    // cleanup runs before the looper is idled, so the pending load must never report back: nothing
    // loads and no callback is recorded.
    loader.cleanup();
    ShadowLooper.idleMainLooper();
    assertFalse(loader.isLoaded());
    assertTrue(events.isEmpty());
  }
}
