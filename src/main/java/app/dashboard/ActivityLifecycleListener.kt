package app.dashboard

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

public class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities that are not AppCompatActivity are skipped and get no fragment hook.
        val mainActivity = activity as? AppCompatActivity
            ?: return

        val fm = mainActivity.supportFragmentManager
        // Id 2 selects the hook's last branch, which acts only on dialog fragments whose class name
        // doesn't end in "Favorites".
        fm.registerFragmentLifecycleCallbacks(FragmentLifecycleHook(mainActivity, 2))
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
