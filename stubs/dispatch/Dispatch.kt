// Stand-ins for the small dispatch helpers RunnableDispatcher kinds 6 and 7 use: a slot holding one
// pending runnable, and deferred work posted to a handler that can be run at once.
package dispatch

import android.os.Handler

class RunnableSlot {
    @JvmField var pending: Runnable? = null
}

class DeferredWork(private val handler: Handler, private val work: Runnable) {
    init {
        handler.post(work)
    }

    companion object {
        /** Takes the work off the handler and runs it now. */
        @JvmStatic
        fun runNow(deferred: DeferredWork) {
            deferred.handler.removeCallbacks(deferred.work)
            deferred.work.run()
        }
    }
}
