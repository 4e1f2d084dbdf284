// Stand-ins for the lifecycle library's process lifecycle owner, its events and its registry, as
// RunnableDispatcher kind 0 uses them.
package androidx.lifecycle

abstract class Lifecycle {
    /** Lifecycle events. */
    enum class Event { ON_PAUSE, ON_STOP }
}

/** A lifecycle registry: handleLifecycleEvent hands an event to its observers. */
class LifecycleRegistry {
    @JvmField val observers = mutableListOf<(Lifecycle.Event) -> Unit>()

    fun handleLifecycleEvent(event: Lifecycle.Event) {
        observers.forEach { it(event) }
    }
}

/** The process lifecycle owner: counts of resumed and started activities, and whether a pause and a
 * stop were sent. */
class ProcessLifecycleOwner {
    @JvmField var resumedCounter = 0
    @JvmField var startedCounter = 0
    @JvmField var pauseSent = true
    @JvmField var stopSent = true
    @JvmField val registry = LifecycleRegistry()
}
