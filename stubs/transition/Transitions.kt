// Stand-ins for the transition library's seekable transition set, its seek controller and the end
// listener that RunnableDispatcher kind 8 tells when a spring that drives a seek settles.
package transition

enum class TransitionEvents { END }

/** A transition whose listeners are told of events; pendingOwner is the transition that started it. */
open class Transition {
    @JvmField var pendingOwner: Transition? = null
    @JvmField val events = ArrayList<TransitionEvents>()

    open fun notifyListeners(source: Transition, event: TransitionEvents, reversed: Boolean) {
        events.add(event)
    }
}

/** Transitions played together, seekable in time. */
class TransitionSet(vararg transitions: Transition) : Transition() {
    private val transitions = transitions.toList()
    @JvmField var totalDuration = 0L
    @JvmField val activeItems = ArrayList<Any>()

    fun getTransitionAt(index: Int): Transition = transitions[index]

    fun seekTo(playTime: Long, lastPlayTime: Long) {}
}

/** Seeks a transition set; onReset runs when the seek goes back to the start. */
class SeekController(@JvmField val transition: TransitionSet) {
    @JvmField var currentPlayTime = 0L
    @JvmField var onReset: Runnable? = null
}

class SeekEndListener(@JvmField val controller: SeekController)
