/*
 * Handles a menu item click by asking the activity to show an interstitial and, in its callback,
 * selecting the same item's id in the bottom navigation bar.
 */
package actions;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pririrex.dashboard.MainActivity;
import com.pririrex.dashboard.R;

/**
 * The apply item's click listener: an interstitial break, then the apply section.
 */
public final class ApplyItemClickListener implements MenuItem.OnMenuItemClickListener {

    private final MainActivity activity;

    public ApplyItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        activity.showInterstitialThen(() -> navigation.setSelectedItemId(item.getItemId()));
        // Returning true marks the click as consumed, so the menu's default handling is skipped.
        return true;
    }
}
