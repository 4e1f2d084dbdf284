package app.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.k1_2;
import androidx.fragment.app.l0_2;

/**
 * Stand-in for AndroidX's fragment lifecycle callbacks, handing on to the framework's:
 * onFragmentAttached is called once a fragment has its view.
 */
@SuppressWarnings("deprecation")
public abstract class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    public k1_2 fragmentManager;

    public abstract void onFragmentAttached(k1_2 fm, l0_2 fragment);

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f instanceof l0_2) onFragmentAttached(fragmentManager, (l0_2) f);
    }
}
