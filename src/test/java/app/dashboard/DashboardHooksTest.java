/*
 * Drives the dashboard's main screen under Robolectric and checks the rows that
 * BannerAdapterLoader puts before or after a list's own items. Each test starts MainActivity and
 * switches tabs through the bottom navigation with select. It then finds the tab's RecyclerView
 * with list and finds dialogs by tag with dialog. Every UI change caused by a click or a
 * FavoritesStore write is checked only after ShadowLooper.idleMainLooper has run the queued
 * main-thread work. The icons tests follow the favourites row and the icon dialog's toggle; the
 * home test checks banner placement, span sizes and the store intent, then the screen without
 * banners.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ConcatAdapter;

import app.ui.ViewUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pririrex.dashboard.MainActivity;
import com.pririrex.dashboard.NoAdsActivity;
import com.pririrex.dashboard.R;
import com.pririrex.dashboard.TestScreens;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DashboardHooksTest {

  /**
   * Selects a tab and returns whatever fragment then sits in the container; the looper must be
   * idled first, or the tab's fragment transaction would not have run yet.
   */
  private static Fragment select(MainActivity activity, int id) {
    ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
    ShadowLooper.idleMainLooper();
    return (Fragment) activity.getFragmentManager().findFragmentById(R.id.fragments_container);
  }

  private static RecyclerView list(Fragment fragment) {
    return ViewUtils.findRecyclerView(fragment.getView());
  }

  private static android.app.Fragment dialog(MainActivity activity, String tag) {
    return activity.getFragmentManager().findFragmentByTag(tag);
  }

  /**
   * Collects every ImageView under the view; the icon and banner checks below filter or count this
   * list.
   */
  private static List<ImageView> images(View view) {
    return TestScreens.find(view, ImageView.class);
  }

  /**
   * Loader mode 0 on the icons tab must put the favourites adapter first of exactly two
   * concatenated adapters, and the count text uses the plural for zero.
   */
  @Test
  public void favouritesRowComesOnceBeforeTheIconCategories() {
    MainActivity activity = TestScreens.start(MainActivity.class);
    Fragment icons = select(activity, R.id.icons);
    new BannerAdapterLoader(activity, icons, 0).run();
    ConcatAdapter adapter = (ConcatAdapter) list(icons).getAdapter();
    assertEquals(2, adapter.getAdapters().size());
    assertTrue(adapter.getAdapters().get(0) instanceof FavoritesAdapter);
    View row = icons.getView().findViewById(R.id.fav_count);
    assertEquals("0 favourite icons", ((TextView) row).getText().toString());
    assertEquals(View.VISIBLE, icons.getView().findViewById(R.id.fav_empty).getVisibility());

    // Five favourites are written straight to the store, with no reload of the adapter; the row
    // must pick them up on its own once the looper runs.
    for (String icon : new String[] {"ic_phone", "ic_mail", "ic_camera", "ic_music", "ic_clock"}) {
      FavoritesStore.set(activity, icon, true);
    }
    ShadowLooper.idleMainLooper();
    View view = icons.getView();
    assertEquals("5 favourite icons", ((TextView) view.findViewById(R.id.fav_count)).getText().toString());
    // With five favourites, the preview slot with id preview_icon_3 must be showing and the
    // empty-state view hidden.
    assertEquals(View.VISIBLE, view.findViewById(R.id.preview_icon_3).getVisibility());
    assertEquals(View.GONE, view.findViewById(R.id.fav_empty).getVisibility());

    // Opening the full list shows a dialog tagged favorites. Its grid must hold one cell per
    // stored favourite, here 5, and it must carry no favourite toggle.
    view.findViewById(R.id.fav_open_btn).performClick();
    ShadowLooper.idleMainLooper();
    android.app.Fragment favorites = dialog(activity, "favorites");
    assertTrue(favorites instanceof Favorites);
    assertEquals(5, ((GridView) favorites.getView().findViewById(R.id.favorites_grid)).getAdapter().getCount());
    assertNull(favorites.getView().findViewWithTag("favorite_toggle"));
  }

  /**
   * The icon dialog opened from a list icon must hold a toggle tagged favorite_toggle, and the
   * favourites row must follow each click: 0 to 1, with the singular "icon", and back to 0.
   */
  @Test
  public void iconDialogGetsAFavouriteToggleThatTheRowFollows() {
    MainActivity activity = TestScreens.start(MainActivity.class);
    Fragment icons = select(activity, R.id.icons);
    // Picks the phone icon by content description; a null description is read as empty, so
    // contentEquals never receives null.
    ImageView phone = images(list(icons)).stream()
        .filter(image -> "ic_phone".contentEquals(image.getContentDescription() == null ? "" : image.getContentDescription()))
        .findFirst().get();
    phone.performClick();
    ShadowLooper.idleMainLooper();
    DialogFragment iconDialog = (DialogFragment) dialog(activity, "icon_dialog");
    assertTrue(iconDialog.getDialog().isShowing());
    CheckBox toggle = iconDialog.getView().findViewWithTag("favorite_toggle");
    // After setUpDialog with 0, the dialog's root view must hold exactly three children.
    ViewUtils.setUpDialog(activity, iconDialog, 0);
    assertEquals(1, ((ViewGroup) iconDialog.getView()).getChildCount() - 2);

    // Each click flips the store entry for ic_phone. The count text is read from the icons
    // fragment rather than the dialog, so the update must reach the list behind the dialog.
    toggle.performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(FavoritesStore.contains(activity, "ic_phone"));
    assertEquals("1 favourite icon", ((TextView) icons.getView().findViewById(R.id.fav_count)).getText().toString());
    toggle.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("0 favourite icons", ((TextView) icons.getView().findViewById(R.id.fav_count)).getText().toString());
  }

  /**
   * Loader mode 1 on the home tab appends banners after the home items instead of putting a row
   * first; a screen without banners keeps its plain adapter.
   */
  @Test
  public void moreAppsBannersFollowTheHomeItems() {
    MainActivity activity = TestScreens.start(MainActivity.class);
    Fragment home = select(activity, R.id.home);
    new BannerAdapterLoader(activity, home, 1).run();
    RecyclerView list = list(home);
    ConcatAdapter adapter = (ConcatAdapter) list.getAdapter();
    assertEquals(2, adapter.getAdapters().size());
    // two home items, the header, and the banners of the_grid and pasty (not this app, not lines)
    assertEquals(5, adapter.getItemCount());
    // The two home items take one span each, while the header at position 2 and the last banner at
    // position 4 take two spans each.
    GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
    assertEquals(1, spans.getSpanSize(0));
    assertEquals(1, spans.getSpanSize(1));
    assertEquals(2, spans.getSpanSize(2));
    assertEquals(2, spans.getSpanSize(4));

    // Only the two banners carry ImageViews in this list. Clicking the second banner's parent
    // view, not the image itself, must start a store details intent for that banner's package.
    List<ImageView> banners = images(list);
    assertEquals(2, banners.size());
    assertEquals("Pasty", banners.get(1).getContentDescription());
    ((View) banners.get(1).getParent()).performClick();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals("market://details?id=com.exampledev.pastyicons", store.getDataString());

    // NoAdsActivity must hand its list the bare adapter with just the two home items, not a
    // ConcatAdapter.
    NoAdsActivity noBanners = TestScreens.start(NoAdsActivity.class);
    RecyclerView plain = list((Fragment) noBanners.getFragmentManager().findFragmentById(R.id.fragments_container));
    assertTrue(!(plain.getAdapter() instanceof ConcatAdapter));
    assertEquals(2, plain.getAdapter().getItemCount());
  }
}
