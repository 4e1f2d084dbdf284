package androidx.fragment.app;

import app.base.FragmentCallbacks;

/**
 * Stand-in for AndroidX's FragmentManager, handing on to the framework's.
 */
@SuppressWarnings("deprecation")
public class FragmentManager {

    public final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Registers fragment lifecycle callbacks, for child fragments too. */
    public void registerFragmentLifecycleCallbacks(FragmentCallbacks callbacks) {
        callbacks.fragmentManager = this;
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
    }

    public android.app.Fragment findFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    public boolean executePendingTransactions() {
        return fragmentManager.executePendingTransactions();
    }
}
