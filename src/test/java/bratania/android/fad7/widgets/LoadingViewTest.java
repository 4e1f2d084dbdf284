/*
 * Checks LoadingView, which shows a progress bar, a text view or both, and hides a partner view
 * while it shows. setUp places a partner with id android.R.id.content next to the widget in one
 * FrameLayout. It names that partner through the partnerView attribute, so the tests expect
 * showing to hide that view. The first test walks through the show methods. The second covers hide
 * and the three ways a partner can be given: by attribute or id, by view, or not at all.
 */
package bratania.android.fad7.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import bratania.android.fad7.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

  private Activity activity;
  private FrameLayout parent;
  private View partner;
  private LoadingView loading;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    parent = new FrameLayout(activity);
    partner = new View(activity);
    partner.setId(android.R.id.content);
    parent.addView(partner);
    // The attribute value is a resource reference string, which buildAttributeSet resolves to the
    // id android.R.id.content.
    loading = new LoadingView(activity, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.fad7_f5f48ccd__partnerView, "@android:id/content").build());
    parent.addView(loading);
  }

  @Test
  public void showsTheRightChildrenAndHidesThePartner() {
    assertEquals(R.id.fad7_f5f48ccd__widget__loading_view, loading.getId());
    loading.showProgressBar();
    assertTrue(loading.getProgressBar().isIndeterminate());
    assertEquals(View.GONE, loading.getTextView().getVisibility());
    assertEquals(View.GONE, partner.getVisibility());

    // Max is set to 50 first so that the next call must raise it. ProgressBar clamps progress to
    // max, so 80 would read back as 50 unless showProgressBar(100, 80) sets the max before the
    // progress.
    loading.getProgressBar().setMax(50);
    loading.showProgressBar(100, 80);
    assertFalse(loading.getProgressBar().isIndeterminate());
    assertEquals(80, loading.getProgressBar().getProgress());

    loading.showTextView(android.R.string.ok);
    assertEquals("OK", loading.getTextView().getText().toString());
    assertEquals(View.GONE, loading.getProgressBar().getVisibility());

    // After hide, the combined call must make the widget itself and both children visible, and
    // must hide the partner again.
    loading.hide();
    loading.showProgressBarAndTextView("wait");
    assertEquals(View.VISIBLE, loading.getProgressBar().getVisibility());
    assertEquals(View.VISIBLE, loading.getTextView().getVisibility());
    assertEquals(View.VISIBLE, loading.getVisibility());
    assertEquals(View.GONE, partner.getVisibility());
  }

  @Test
  public void hideShowsThePartnerSetByIdOrViewOrNone() {
    loading.showProgressBar();
    loading.hide();
    assertEquals(View.GONE, loading.getVisibility());
    assertEquals(View.VISIBLE, partner.getVisibility());

    // A partner given as a view replaces the one from the attribute; setting an id afterwards must
    // find the original partner again.
    View other = new View(activity);
    loading.setPartnerView(other);
    loading.showTextView("x");
    assertEquals(View.GONE, other.getVisibility());
    loading.setPartnerView(android.R.id.content);
    loading.showTextView("x");
    assertEquals(View.GONE, partner.getVisibility());

    // A widget built without attributes has no partner, and show and hide must still run with
    // nothing to toggle.
    LoadingView alone = new LoadingView(activity);
    alone.showProgressBar();
    alone.hide();
    assertNull(alone.getPartnerView());
  }
}
