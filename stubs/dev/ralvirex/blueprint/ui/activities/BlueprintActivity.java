package dev.ralvirex.blueprint.ui.activities;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pririrex.dashboard.R;

import dev.ralvirex.blueprint.ui.fragments.ApplyFragment;
import dev.ralvirex.blueprint.ui.fragments.HomeFragment;
import dev.ralvirex.blueprint.ui.fragments.IconsCategoriesFragment;

/**
 * Stand-in for the dashboard library's main activity: a plain shell built in code. An app bar, the
 * fragments container, a bottom navigation with home, icons and apply, a floating action button
 * (its own action opens the icons) and an options menu with settings.
 */
@SuppressWarnings("deprecation")
public class BlueprintActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int barHeight = Math.round(56 * getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(this);

        AppBarLayout appBar = new AppBarLayout(this);
        appBar.setBackgroundColor(Color.rgb(0x00, 0x69, 0x5C));
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle(getApplicationInfo().loadLabel(getPackageManager()));
        toolbar.setTitleTextColor(Color.WHITE);
        appBar.addView(toolbar);
        root.addView(appBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));

        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragments_container);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        containerParams.topMargin = barHeight;
        containerParams.bottomMargin = barHeight;
        root.addView(container, containerParams);

        BottomNavigationView navigation = new BottomNavigationView(this);
        navigation.setId(R.id.bottom_navigation);
        navigation.addItem(R.id.home, getString(R.string.section_home));
        navigation.addItem(R.id.icons, getString(R.string.section_icons));
        navigation.addItem(R.id.apply, getString(R.string.section_apply));
        navigation.setOnItemSelectedListener(item -> {
            showSection(item.getItemId());
            return true;
        });
        root.addView(navigation, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));

        FloatingActionButton fab = new FloatingActionButton(this);
        fab.setText(R.string.section_icons);
        fab.setOnClickListener(v -> navigation.setSelectedItemId(R.id.icons));
        FrameLayout.LayoutParams fabParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        fabParams.bottomMargin = barHeight + barHeight / 4;
        fabParams.setMarginEnd(barHeight / 4);
        root.addView(fab, fabParams);

        setContentView(root);
        setActionBar(toolbar);
        if (savedInstanceState == null) navigation.setSelectedItemId(R.id.home);
    }

    private void showSection(int id) {
        Fragment fragment = id == R.id.icons ? new IconsCategoriesFragment()
                : id == R.id.apply ? new ApplyFragment() : new HomeFragment();
        getFragmentManager().beginTransaction().replace(R.id.fragments_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.settings, 0, R.string.settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, BlueprintSettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Rebuilds the options menu. */
    public static void l0(BlueprintActivity activity) {
        activity.invalidateOptionsMenu();
    }
}
