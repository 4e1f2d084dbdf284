package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentManager;

import app.base.FragmentCallbacks;

/**
 * Stand-in for AndroidX's FragmentManager (its obfuscated name), handing on to the framework's.
 */
@SuppressWarnings("deprecation")
public class k1_2 {

    public final FragmentManager fragmentManager;

    public k1_2(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Registers fragment lifecycle callbacks, for child fragments too. */
    public void T(FragmentCallbacks callbacks) {
        callbacks.fragmentManager = this;
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
    }

    public Fragment findFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    public boolean executePendingTransactions() {
        return fragmentManager.executePendingTransactions();
    }
}
