// Stand-ins for the lifecycle library's process lifecycle owner (o0_2), its events (n_2) and its
// registry, as RunnableDispatcher kind 0 uses them.
package androidx.lifecycle

/** Lifecycle events. */
enum class n_2 { ON_PAUSE, ON_STOP }

/** A lifecycle registry: f hands an event to its observers. */
class LifecycleRegistry {
    @JvmField val observers = mutableListOf<(n_2) -> Unit>()

    fun f(event: n_2) {
        observers.forEach { it(event) }
    }
}

/** The process lifecycle owner: counts of resumed (p) and started (o) activities, and whether a
 * pause (q) and a stop (r) were sent. */
class o0_2 {
    @JvmField var p = 0
    @JvmField var o = 0
    @JvmField var q = true
    @JvmField var r = true
    @JvmField val t = LifecycleRegistry()
}
