package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for AndroidX's fragment lifecycle callbacks, handing on to the framework's:
 * onFragmentAttached is called once a fragment has its view.
 */
@SuppressWarnings("deprecation")
public abstract class FragmentCallbacks extends android.app.FragmentManager.FragmentLifecycleCallbacks {

    public FragmentManager fragmentManager;

    public abstract void onFragmentAttached(FragmentManager fm, Fragment fragment);

    @Override
    public void onFragmentViewCreated(android.app.FragmentManager fm, android.app.Fragment f, View v, Bundle savedInstanceState) {
        if (f instanceof Fragment) onFragmentAttached(fragmentManager, (Fragment) f);
    }
}
