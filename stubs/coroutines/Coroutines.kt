// Stand-ins for the coroutine helpers RunnableDispatcher calls: launch hands on to
// kotlinx-coroutines, and CancellableTask cancels a kotlinx Job.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineBuilders {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(context, start ?: CoroutineStart.DEFAULT, block)
}

class CancellableTask(@JvmField val job: Job) {
    fun cancel(cause: CancellationException?) = job.cancel(cause)
}
