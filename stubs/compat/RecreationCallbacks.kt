// Stand-in for the core library's callbacks that watch an activity being recreated (l0_2 kind 13):
// they note when the old instance is destroyed.
package compat

import android.app.Activity
import android.app.Application
import android.os.Bundle

class RecreationCallbacks(private var activity: Activity?) : Application.ActivityLifecycleCallbacks {
    @JvmField var currentlyRecreatingToken: Any? = null
    @JvmField var destroyed = false

    override fun onActivityDestroyed(activity: Activity) {
        if (activity === this.activity) {
            destroyed = true
            this.activity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
