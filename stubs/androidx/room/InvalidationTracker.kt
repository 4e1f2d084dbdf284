// Stand-ins for Room's invalidation tracker (s0_2), its refresh block (w0_2) and the database that
// gives their coroutine scope, as RunnableDispatcher kind 1 uses them.
package androidx.room

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A database: the scope its queries run in. */
class RoomDatabase(private val scope: CoroutineScope) {
    fun getCoroutineScope(): CoroutineScope = scope
}

/** The tracker: observer count c, refresh pending flag p, database l, context s, and how many
 * refreshes ran. */
class s0_2(@JvmField val l: RoomDatabase, @JvmField val s: CoroutineContext) {
    @JvmField var c = 0
    @JvmField val p = AtomicBoolean(false)
    @JvmField var refreshes = 0
}

/** The refresh block: counts the refresh and clears the pending flag. */
class w0_2(private val tracker: s0_2, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.refreshes++
        tracker.p.set(false)
    }
}
