// Stand-in for the core library's merged-lambda Runnable that RunnableDispatcher kind 13 posts
// (kinds 6 and 7 only): 6 records the token being recreated, 7 unregisters the recreation
// callbacks.
package compat

import android.app.Application

class RecreationTask(private val kind: Int, private val a: Any, private val b: Any, private val flag: Boolean) : Runnable {
    override fun run() {
        if (kind == 6) {
            (a as RecreationCallbacks).currentlyRecreatingToken = b
        } else {
            (a as Application).unregisterActivityLifecycleCallbacks(b as RecreationCallbacks)
        }
    }
}
