// Stand-in for the data transport runtime's guarded task (a merged lambda; only kind 5, which
// schedules a WorkInitializer's pending work).
package util

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer

class GuardedTask(private val kind: Int, private val target: Any) {
    fun execute(): Any? {
        (target as WorkInitializer).schedulePending()
        return null
    }
}
