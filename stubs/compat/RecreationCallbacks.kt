// Stand-in for the core library's callbacks that watch an activity being recreated
// (RunnableDispatcher kind 13): RunnableDispatcher reads and writes the recreating token.
package compat

import android.app.Activity
import android.app.Application
import android.os.Bundle

class RecreationCallbacks(@Suppress("UNUSED_PARAMETER") activity: Activity?) : Application.ActivityLifecycleCallbacks {
    @JvmField var currentlyRecreatingToken: Any? = null

    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
