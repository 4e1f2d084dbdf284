package dev.ralvirex.blueprint.ui.activities;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pririrex.dashboard.R;

/**
 * Stand-in for the dashboard library's drawer variant of the main activity.
 */
public class DrawerBlueprintActivity extends BlueprintActivity {

    /** Goes back to the home section. */
    public static void B0(DrawerBlueprintActivity activity) {
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.home);
    }
}
