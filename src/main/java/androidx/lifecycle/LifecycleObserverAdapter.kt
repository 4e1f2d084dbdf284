/*
 * Adapts three kinds of observer to LifecycleEventObserver, and each public constructor fixes kind
 * and what target and next hold. onStateChanged casts them back by kind. Kind 0 calls the
 * DefaultLifecycleObserver method that matches the event, then the optional chained observer. Kind
 * 1 acts only on ON_START. Any other kind calls b_2.a twice: first with the list stored for the
 * event, then with the list for ON_ANY.
 */
package androidx.lifecycle

import state.StateRegistry

class LifecycleObserverAdapter private constructor(val kind: Int, val target: Any, val next: Any?) : LifecycleEventObserver {
    constructor(observer: DefaultLifecycleObserver, callback: LifecycleEventObserver?) : this(0, observer, callback)
    constructor(observer: v_2) : this(
        2,
        observer,
        d_2.c.let { cache ->
            val observerClass = observer.javaClass
            // The class is looked up in cache.a first, and cache.a(observerClass, null) is called
            // only when that lookup gives null.
            cache.a.get(observerClass) as b_2? ?: cache.a(observerClass, null)
        }
    )
    constructor(obj: p_2, collector: StateRegistry) : this(1, obj, collector)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val observer = target as DefaultLifecycleObserver
                when (event) {
                    Lifecycle.Event.ON_CREATE -> observer.onCreate(source)
                    Lifecycle.Event.ON_START -> observer.onStart(source)
                    Lifecycle.Event.ON_RESUME -> observer.onResume(source)
                    Lifecycle.Event.ON_PAUSE -> observer.onPause(source)
                    Lifecycle.Event.ON_STOP -> observer.onStop(source)
                    Lifecycle.Event.ON_DESTROY -> observer.onDestroy(source)
                    Lifecycle.Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                }
                (next as LifecycleEventObserver?)?.onStateChanged(source, event)
            }
            // On ON_START, c is called on the target with this adapter before the registry's
            // onLifecycleStart; every other event is ignored.
            1 -> if (event == Lifecycle.Event.ON_START) {
                (target as p_2).c(this)
                (next as StateRegistry).onLifecycleStart()
            }
            else -> {
                val callbinfo = next as b_2
                val map = callbinfo.a
                b_2.a(map.get(event) as List<Any?>?, source, event, target)
                b_2.a(map.get(Lifecycle.Event.ON_ANY) as List<Any?>?, source, event, target)
            }
        }
    }
}
