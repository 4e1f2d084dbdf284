// Stand-in for the data transport runtime's WorkInitializer, as RunnableDispatcher kind 2 uses it:
// its guard runs a guarded task under its lock; the task schedules the pending work.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import util.GuardedTask

class WorkInitializer {
    @JvmField val pending = mutableListOf<String>()
    @JvmField val scheduled = mutableListOf<String>()
    @JvmField val guard = SynchronizationGuard()

    /** Schedules every pending work item. */
    fun schedulePending() {
        scheduled.addAll(pending)
        pending.clear()
    }

    class SynchronizationGuard {
        fun runCriticalSection(task: GuardedTask): Any? = synchronized(this) { task.execute() }
    }
}
