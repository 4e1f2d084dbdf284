// Stand-ins for the dynamic-animation library's frame handler, spring animation and spring force,
// as RunnableDispatcher kind 8 uses them (RunnableDispatcher runs one frame of the handler).
package physics

import android.animation.ValueAnimator
import android.view.Choreographer
import androidx.lifecycle.RunnableDispatcher
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

/** A mutable holder. */
class Ref<T>(@JvmField var value: T)

/** Runs the animations' frames; callbackRef points at the handler that owns the frame. */
class AnimationHandler {
    @JvmField val callbackRef = Ref<Any?>(this)
    @JvmField val callbacks = ArrayList<Any?>()
    @JvmField val delayedStartTimes = HashMap<Any, Long>()
    @JvmField var listDirty = false
    @JvmField val durationScaleRef = Ref<DurationScaleListener?>(null)
    @JvmField val choreographerRef = Ref<Choreographer?>(null)
    @JvmField val frameRunnable: Runnable = RunnableDispatcher(8, this)
    @JvmField var durationScale = 1.0f
}

/** Keeps the handler's duration scale in step with the system's. */
class DurationScaleListener(private val handler: AnimationHandler) : ValueAnimator.DurationScaleChangeListener {
    override fun onChanged(scale: Float) {
        handler.durationScale = scale
    }
}

/** A position and velocity. */
class MassState(@JvmField val value: Float, @JvmField val velocity: Float)

/** A damped spring towards finalPosition. */
class SpringForce(@JvmField var finalPosition: Double) {
    @JvmField var velocityThreshold = 1.0
    @JvmField var valueThreshold = 0.01

    /** The state after dt milliseconds, from the given value and velocity (per second). */
    fun updateValues(value: Float, velocity: Double, dt: Long): MassState {
        val t = dt / 1000.0
        val x0 = value - finalPosition
        val w = sqrt(STIFFNESS)
        val z = DAMPING_RATIO
        val dw = w * sqrt(1 - z * z)
        val s = (z * w * x0 + velocity) / dw
        val decay = exp(-z * w * t)
        val x = decay * (x0 * cos(dw * t) + s * sin(dw * t))
        val v = x * -w * z + decay * (-dw * x0 * sin(dw * t) + dw * s * cos(dw * t))
        return MassState((x + finalPosition).toFloat(), v.toFloat())
    }

    private companion object {
        const val STIFFNESS = 1500.0
        const val DAMPING_RATIO = 0.5
    }
}

/** A spring animation of one float property. */
class PhysicsAnimation(@JvmField val spring: SpringForce, private val property: (Float) -> Unit) {
    @JvmField var lastFrameTime = 0L
    @JvmField var value = 0f
    @JvmField var velocity = 0f
    @JvmField var endRequested = false
    @JvmField var pendingPosition = Float.MAX_VALUE
    @JvmField var minValue = -Float.MAX_VALUE
    @JvmField var maxValue = Float.MAX_VALUE
    @JvmField val endListeners = ArrayList<Any?>()
    @JvmField var running = false
    @JvmField var started = false

    fun setPropertyValue(value: Float) = property(value)

    companion object {
        private val handler = AnimationHandler()

        @JvmStatic
        fun getAnimationHandler(): AnimationHandler = handler
    }
}
