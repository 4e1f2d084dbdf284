/*
 * Checks that a RunnableDispatcher built from a kind number and a target applies the action chosen
 * by that kind to the target when run. Each test sets the target's fields directly to a chosen
 * state, runs the dispatcher through the helper, and asserts on the state afterwards. Robolectric
 * supplies the activities, the application context and the main looper. Several tests idle that
 * looper so that posted work takes effect before the assertions. The two kind-8 tests share the
 * handler from PhysicsAnimation.getAnimationHandler(), so they clear its callbacks before or after
 * use.
 */
package androidx.lifecycle

import android.animation.ValueAnimator
import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import androidx.emoji2.text.MetadataRepo
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.pririrex.dashboard.R
import coroutines.CancellableTask
import dev.ralvirex.blueprint.ui.activities.BlueprintActivity
import dev.ralvirex.blueprint.ui.activities.DrawerBlueprintActivity
import dev.ralvirex.frames.data.network.LocalDownloadListenerThread
import dispatch.DeferredWork
import dispatch.RunnableSlot
import emoji.FontInfo
import emoji.FontMetadataLoader
import emoji.MetadataCallback
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import physics.DurationScaleListener
import physics.PhysicsAnimation
import physics.SpringForce
import setup.FontLoadTarget
import transition.SeekController
import transition.SeekEndListener
import transition.Transition
import transition.TransitionEvents
import transition.TransitionSet

@RunWith(RobolectricTestRunner::class)
class RunnableDispatcherTest {

    /**
     * A fresh dispatcher is built for each call, so only state held in the target carries over
     * from one run to the next.
     */
    private fun run(kind: Int, target: Any?) = RunnableDispatcher(kind, target).run()

    @Test
    fun pauseAndStopFollowTheCounters() {
        val owner = ProcessLifecycleOwner()
        val events = mutableListOf<Lifecycle.Event>()
        owner.registry.observers.add { events.add(it) }
        owner.resumedCounter = 1
        owner.startedCounter = 0
        owner.pauseSent = false
        owner.stopSent = false
        // With resumedCounter at 1 the owner still counts as resumed, so neither pause nor stop is
        // sent.
        run(0, owner)
        assertEquals(emptyList<Lifecycle.Event>(), events)
        assertFalse(owner.stopSent)

        owner.resumedCounter = 0
        owner.startedCounter = 1
        // With resumed at 0 and started at 1, only ON_PAUSE goes out and pauseSent is set.
        run(0, owner)
        assertEquals(listOf(Lifecycle.Event.ON_PAUSE), events)
        assertTrue(owner.pauseSent)
        assertFalse(owner.stopSent)

        owner.startedCounter = 0
        // With both counters at zero, this run records a further ON_PAUSE followed by ON_STOP, and
        // stopSent is set.
        run(0, owner)
        assertEquals(listOf(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), events)
        assertTrue(owner.stopSent)
    }

    @Test
    fun refreshLaunchesOnceWithObservers() {
        val tracker = InvalidationTracker(RoomDatabase(CoroutineScope(Dispatchers.Unconfined)), Dispatchers.Unconfined)
        tracker.observerCount = 1
        // With an observer and no refresh pending, one refresh launches, and the pending flag
        // reads false again afterwards.
        run(1, tracker)
        assertEquals(1, tracker.refreshes)
        assertFalse(tracker.pendingRefresh.get())

        // A refresh that is already pending blocks a second launch, so the count stays at 1.
        tracker.pendingRefresh.set(true)
        run(1, tracker)
        assertEquals(1, tracker.refreshes)

        tracker.pendingRefresh.set(false)
        // With no observers nothing launches even though the flag is clear; restoring one observer
        // gives the second refresh.
        tracker.observerCount = 0
        run(1, tracker)
        assertEquals(1, tracker.refreshes)
        tracker.observerCount = 1
        run(1, tracker)
        assertEquals(2, tracker.refreshes)
    }

    @Test
    fun slotRunsItsPendingRunnable() {
        val slot = RunnableSlot()
        var runs = 0
        slot.pending = Runnable { runs++ }
        // The slot's runnable runs once and the slot is emptied.
        run(6, slot)
        assertEquals(1, runs)
        assertNull(slot.pending)
        // When the runnable throws, the exception reaches the caller and the slot keeps the
        // runnable, so the slot is emptied only after a run that succeeds.
        val failing = Runnable { throw IllegalStateException() }
        slot.pending = failing
        assertThrows(IllegalStateException::class.java) { run(6, slot) }
        assertSame(failing, slot.pending)
    }

    /**
     * Builds a running spring animation registered with handler, starting at start, aiming at
     * final, with its last frame at lastFrame in uptime milliseconds.
     */
    private fun animation(handler: physics.AnimationHandler, start: Float, final: Double, lastFrame: Long) =
        PhysicsAnimation(SpringForce(final)) {}.apply {
            value = start
            lastFrameTime = lastFrame
            running = true
            handler.callbacks.add(this)
        }

    @Test
    fun oneFrameStepsTheSprings() {
        val handler = PhysicsAnimation.getAnimationHandler()
        handler.callbacks.clear()
        handler.choreographerRef.value = Choreographer.getInstance()
        val now = SystemClock.uptimeMillis()
        var shown = Float.NaN
        // first is never set running, yet the frame still stamps its lastFrameTime with now and
        // passes its unchanged value 0.5 to its listener.
        val first = PhysicsAnimation(SpringForce(1.0)) { shown = it }.apply { value = 0.5f; handler.callbacks.add(this) }
        // waiting's start time lies 1000 ms ahead, so it keeps its old frame time and stays in
        // delayedStartTimes.
        val waiting = animation(handler, 0f, 1.0, now - 16).also { handler.delayedStartTimes[it] = now + 1000 }
        // due's start time has already passed, so it leaves delayedStartTimes and moves toward
        // 100.
        val due = animation(handler, 0f, 100.0, now - 16).also { handler.delayedStartTimes[it] = now - 1 }
        // retarget's last frame is 32 ms old and it has a pending position of 100. The expected
        // value below is one 16 ms step toward 0, followed by a second 16 ms step toward 100.
        // After that the final position is 100 and the pending position is reset to
        // Float.MAX_VALUE.
        val retarget = animation(handler, 0f, 0.0, now - 32).apply { pendingPosition = 100f }
        // clamped aims at 100, but its maxValue of 5 caps the value.
        val clamped = animation(handler, 0f, 100.0, now - 16).apply { maxValue = 5f }

        run(8, handler)

        assertEquals(now, first.lastFrameTime)
        assertEquals(0.5f, shown)
        assertEquals(now - 16, waiting.lastFrameTime)
        assertTrue(handler.delayedStartTimes.containsKey(waiting))
        assertFalse(handler.delayedStartTimes.containsKey(due))
        assertTrue(due.value > 0f)
        val spring = SpringForce(0.0)
        val half = spring.updateValues(0f, 0.0, 16)
        spring.finalPosition = 100.0
        assertEquals(spring.updateValues(half.value, half.velocity.toDouble(), 16).value, retarget.value, 0f)
        assertEquals(100.0, retarget.spring.finalPosition, 0.0)
        assertEquals(Float.MAX_VALUE, retarget.pendingPosition)
        assertTrue(clamped.value <= 5f)
        // All five animations stay registered and work is left queued on the main looper.
        assertEquals(5, handler.callbacks.size)
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle)
        handler.callbacks.clear()
        handler.delayedStartTimes.clear()
    }

    @Test
    fun settledSpringsEndAndTheListIsCompacted() {
        val handler = PhysicsAnimation.getAnimationHandler()
        handler.callbacks.clear()
        ShadowLooper.idleMainLooper()
        handler.choreographerRef.value = Choreographer.getInstance()
        val scale = DurationScaleListener(handler)
        ValueAnimator.registerDurationScaleChangeListener(scale)
        handler.durationScaleRef.value = scale
        val now = SystemClock.uptimeMillis()

        val owner = Transition()
        // The set has one active item, and its inner transition has a pendingOwner. Ending the
        // seek clears the items and sends END to that owner.
        val set = TransitionSet(Transition().apply { pendingOwner = owner }).apply { totalDuration = 300; activeItems.add(1) }
        val seek = SeekController(set).apply { currentPlayTime = 120 }
        var resets = 0
        seek.onReset = Runnable { resets++ }
        // ending is asked to end with a pending position of 0.5. The frame puts it there with zero
        // velocity, stops it, resets lastFrameTime to 0 and calls its end listeners, and the null
        // listener is dropped so one is left.
        val ending = animation(handler, 0f, 10.0, now - 16).apply {
            endRequested = true
            pendingPosition = 0.5f
            endListeners.add(SeekEndListener(seek))
            endListeners.add(null)
        }
        val plainSet = TransitionSet(Transition())
        // settled already sits at its target of 2, so it ends without moving and its set receives
        // END.
        val settled = animation(handler, 2f, 2.0, now - 16).apply { endListeners.add(SeekEndListener(SeekController(plainSet))) }

        run(8, handler)

        assertEquals(0.5f, ending.value)
        assertEquals(0f, ending.velocity)
        assertFalse(ending.running)
        assertEquals(0L, ending.lastFrameTime)
        assertEquals(1, resets)
        // The seek end listener calls onReset once and moves currentPlayTime from 120 to the set's
        // full duration of 300.
        assertEquals(300L, seek.currentPlayTime)
        assertTrue(set.activeItems.isEmpty())
        assertEquals(listOf(TransitionEvents.END), owner.events)
        assertEquals(1, ending.endListeners.size)
        assertEquals(listOf(TransitionEvents.END), plainSet.events)
        assertEquals(2f, settled.value)
        // Once every animation has ended, the callback list is compacted to empty and the dirty
        // flag is cleared. The duration-scale reference is also cleared, and nothing is left
        // queued on the main looper.
        assertTrue(handler.callbacks.isEmpty())
        assertFalse(handler.listDirty)
        assertNull(handler.durationScaleRef.value)
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
    }

    /**
     * Writes a minimal font file: a 12-byte header starting with a fixed int and the table count,
     * then one 16-byte record per tag that begins with the tag's bytes. For example, two tags give
     * 44 bytes, with the tags at offsets 12 and 28.
     */
    private fun fontFile(vararg tags: String): File {
        val buffer = ByteBuffer.allocate(12 + 16 * tags.size).putInt(0x00010000).putShort(tags.size.toShort())
        tags.forEachIndexed { i, tag -> buffer.position(12 + 16 * i); buffer.put(tag.toByteArray()) }
        return File.createTempFile("font", ".ttf").apply { writeBytes(buffer.array()) }
    }

    @Test
    fun fontMetadataLoads() {
        val context = RuntimeEnvironment.getApplication()
        val results = mutableListOf<Any?>()
        val callback = object : MetadataCallback() {
            override fun onLoaded(metadata: MetadataRepo) {
                results.add(metadata.metadata)
            }

            override fun onFailed(error: Throwable?) {
                results.add(error?.message)
            }
        }
        val good = Uri.fromFile(fontFile("cmap", "head"))
        // The first case is a readable file with result code 0, which reports the table tags. Code
        // 1 fails with the code in the message, and a missing file fails to open. The loader
        // cleans up in all three cases.
        for ((uri, code) in listOf(good to 0, good to 1, Uri.fromFile(File("/missing.ttf")) to 0)) {
            val loader = FontMetadataLoader(context) { FontInfo(uri, code) }
            loader.callback = callback
            run(12, loader)
            assertTrue(loader.cleanedUp)
        }
        assertEquals(listOf(listOf("cmap", "head"), "fetchFonts result is not OK. (1)", "Unable to open file."), results)

        var fetched = false
        // Without a callback the loader never calls its font lookup, so fetched stays false.
        run(12, FontMetadataLoader(context) { fetched = true; FontInfo(good, 0) })
        assertFalse(fetched)
    }

    @Test
    fun recreatesAnActivityUnlessFinishing() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        // A live activity is recreated, which shows as the old instance being destroyed once the
        // looper idles.
        run(13, activity)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isDestroyed)
        val finishing = Robolectric.buildActivity(Activity::class.java).setup().get()
        finishing.finish()
        // A finishing activity is left alone, so it is not destroyed.
        run(13, finishing)
        ShadowLooper.idleMainLooper()
        assertFalse(finishing.isDestroyed)
    }

    @Test
    fun otherKindsReachTheirTargets() {
        val context = RuntimeEnvironment.getApplication()
        val initializer = WorkInitializer().apply { pending.add("upload") }
        // Kind 2 schedules each pending item of the initializer.
        run(2, initializer)
        assertEquals(listOf("upload"), initializer.scheduled)

        val button = MaterialButton(context)
        // Kind 3 checks the button.
        run(3, button)
        assertTrue(button.isChecked)

        val list = androidx.recyclerview.widget.RecyclerView(context)
        var binds = 0
        list.adapter = object : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
            override fun getItemCount() = 1
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                object : androidx.recyclerview.widget.RecyclerView.ViewHolder(android.view.View(context)) {}
            override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
                binds++
            }
        }
        val carousel = CarouselLayoutManager()
        list.layoutManager = carousel
        // The counter is reset after the adapter and layout manager are attached, so only binds
        // caused by the run are counted.
        binds = 0
        run(4, carousel)
        assertEquals(1, binds)

        val back = MaterialBackOrchestrator()
        // Kind 5 turns on both listening and the priority overlay.
        run(5, back)
        assertTrue(back.listening && back.priorityOverlay)

        var deferredRuns = 0
        val deferred = DeferredWork(Handler(Looper.getMainLooper())) { deferredRuns++ }
        // Kind 7 posts the work to its handler; it runs only once the looper is idled.
        run(7, deferred)
        ShadowLooper.idleMainLooper()
        assertEquals(1, deferredRuns)

        val thread = LocalDownloadListenerThread()
        // Kind 9 interrupts the thread.
        run(9, thread)
        assertTrue(thread.isInterrupted)

        val blueprint = Robolectric.buildActivity(BlueprintActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val root = blueprint.findViewById<android.view.View>(R.id.fragments_container)!!.parent as android.view.ViewGroup
        val toolbar = (root.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.widget.Toolbar
        // The menu is cleared first, so a settings item found afterwards must have been added by
        // kind 10 once the looper idles.
        toolbar.menu.clear()
        run(10, blueprint)
        ShadowLooper.idleMainLooper()
        assertTrue(toolbar.menu.findItem(R.id.settings) != null)

        val drawer = Robolectric.buildActivity(DrawerBlueprintActivity::class.java).setup().get()
        val navigation = drawer.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)!!
        // Starting from icons shows that kind 11 moves the bottom navigation back to home.
        navigation.setSelectedItemId(R.id.icons)
        run(11, drawer)
        assertEquals(R.id.home, navigation.selectedItemId)

        val refresh = SwipeRefreshLayout(context).apply { refreshing = true }
        // Kind 14 stops the refresh indicator.
        run(14, refresh)
        assertFalse(refresh.refreshing)

        val fonts = FontLoadTarget(listOf("serif", "monospace"))
        // Kind 17 loads one typeface per family name, so two names give two typefaces.
        run(17, fonts)
        assertEquals(2, fonts.typefaces.size)

        val job = Job()
        run(99, CancellableTask(job))
        assertTrue(job.isCancelled)
        // Kind 99 cancels the task's job, and with a null target the run must not throw.
        run(99, null)
    }
}
