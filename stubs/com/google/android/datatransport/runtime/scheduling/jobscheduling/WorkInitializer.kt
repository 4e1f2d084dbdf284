// Stand-in for the data transport runtime's WorkInitializer, as RunnableDispatcher kind 2 uses it:
// d runs a guarded task under its lock; the task schedules the pending work.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import util.GuardedTask

class WorkInitializer {
    @JvmField val pending = mutableListOf<String>()
    @JvmField val scheduled = mutableListOf<String>()
    @JvmField val d = Guard()

    /** Schedules every pending work item. */
    fun schedulePending() {
        scheduled.addAll(pending)
        pending.clear()
    }

    class Guard {
        fun c(task: GuardedTask): Any? = synchronized(this) { task.execute() }
    }
}
