// Stand-ins for Room's invalidation tracker, its refresh block and the database that gives their
// coroutine scope, as RunnableDispatcher kind 1 uses them.
package androidx.room

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A database: the scope its queries run in. */
class RoomDatabase(private val scope: CoroutineScope) {
    fun getCoroutineScope(): CoroutineScope = scope
}

/** The tracker: its observer count, refresh pending flag, database, context, and how many refreshes
 * ran. */
class InvalidationTracker(@JvmField val database: RoomDatabase, @JvmField val coroutineContext: CoroutineContext) {
    @JvmField var observerCount = 0
    @JvmField val pendingRefresh = AtomicBoolean(false)
    @JvmField var refreshes = 0
}

/** The refresh block: counts the refresh and clears the pending flag. */
class RefreshTask(private val tracker: InvalidationTracker, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.refreshes++
        tracker.pendingRefresh.set(false)
    }
}
