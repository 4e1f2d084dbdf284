/*
 * Runs one of many unrelated jobs as a Runnable. The job is chosen by kind, and run casts target
 * to the type that branch expects, so each kind must be paired with a matching target or the cast
 * throws. Most branches call one method on the target. Larger ones send process-wide pause and
 * stop events, start a database refresh, step spring animations by a frame, load emoji font
 * metadata, recreate an activity across API levels, and add a banner and click wiring to the main
 * activity's window. Kind 15 posts a kind 16 dispatcher. Kind 8 posts the frame runnable again
 * while animations remain. Any kind not listed cancels an optional task.
 */
package androidx.lifecycle

import actions.ApplyItemClickListener
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.provider.FontsContract
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.emoji2.text.MetadataListReader
import androidx.emoji2.text.MetadataRepo
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.pririrex.dashboard.MainActivity
import common.ResourceUtils
import compat.ActivityRecreator
import compat.RecreationCallbacks
import compat.RecreationTask
import coroutines.CancellableTask
import coroutines.CoroutineBuilders
import dev.ralvirex.blueprint.ui.activities.BlueprintActivity
import dev.ralvirex.blueprint.ui.activities.DrawerBlueprintActivity
import dev.ralvirex.frames.data.network.LocalDownloadListenerThread
import dispatch.DeferredWork
import dispatch.RunnableSlot
import emoji.FontMetadataLoader
import files.FileMapping
import fontcache.TypefaceCache
import fontload.FontProviderHelper
import framecallback.RunnableFrameCallback
import graphics.TypefaceFactory
import layout.AnchoredLayoutParams
import physics.AnimationHandler
import physics.DurationScaleListener
import physics.PhysicsAnimation
import setup.FontLoadTarget
import transition.SeekEndListener
import transition.TransitionEvents
import util.GuardedTask

/**
 * target is nullable, but only the fallback branch accepts null, since every other branch casts it
 * to a non-null type.
 */
class RunnableDispatcher(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Both checks read the counters at run time, so if an activity resumed or started
                // after this was posted, the matching event is not sent.
                val timed = target as ProcessLifecycleOwner
                val lifecycleRegistry = timed.registry
                // ON_PAUSE is sent only while resumedCounter is 0, and pauseSent records that it was
                // sent.
                if (timed.resumedCounter == 0) {
                    timed.pauseSent = true
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs both startedCounter at 0 and a pause already sent, so a stop never
                // goes out without a pause before it.
                if (timed.startedCounter == 0 && timed.pauseSent) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    timed.stopSent = true
                }
            }
            1 -> {
                val tracker = target as androidx.room.InvalidationTracker
                val hasObservers = tracker.observerCount > 0
                // The flag is flipped only when there are observers, so only one launch can happen
                // until pendingRefresh is set back to false, and a refresh with none leaves no flag
                // behind.
                if (hasObservers && tracker.pendingRefresh.compareAndSet(false, true)) {
                    CoroutineBuilders.launch(tracker.database.getCoroutineScope(), tracker.coroutineContext, null, androidx.room.RefreshTask(tracker, null, 0), 2)
                }
            }
            2 -> {
                val initializer = target as WorkInitializer
                // The work runs as a GuardedTask built with kind 5 and the initializer, inside the
                // initializer's own guard's critical section.
                initializer.guard.runCriticalSection(GuardedTask(5, initializer))
            }
            3 -> MaterialButton.a(target as MaterialButton)
            4 -> (target as CarouselLayoutManager).w()
            5 -> (target as MaterialBackOrchestrator).a(true)
            6 -> {
                val slot = target as RunnableSlot
                // pending runs before the slot is cleared, so a throwing runnable stays in the
                // slot, and a runnable put into the slot during run is cleared too; an empty slot
                // does nothing.
                val pending = slot.pending
                if (pending != null) {
                    pending.run()
                    slot.pending = null
                }
            }
            7 -> DeferredWork.runNow(target as DeferredWork)
            8 -> {
                // Advances every registered animation by one frame.
                val controller = (target as AnimationHandler).callbackRef.value as AnimationHandler
                // frameTime becomes each animation's last frame time and feeds dt, while
                // commitTime, read just after, is compared with delayed start times.
                val frameTime = SystemClock.uptimeMillis()
                val animationCallbacks = controller.callbacks
                val commitTime = SystemClock.uptimeMillis()
                var index = 0
                // The list is walked by index and its size is read on every pass, so entries set
                // to null during the pass stay in place; compaction waits until after the loop.
                while (index < animationCallbacks.size) {
                    val callback = animationCallbacks[index] as PhysicsAnimation?
                    if (callback != null) {
                        val delays = controller.delayedStartTimes
                        val delay = delays.get(callback)
                        // A delayed animation is skipped while its start time is at or after
                        // commitTime. For example, start 1000 at commitTime 990 skips it; at
                        // commitTime 1005 the entry is removed and the animation steps.
                        if (delay != null) {
                            if (delay >= commitTime) {
                                index++
                                continue
                            }
                            delays.remove(callback)
                        }

                        val lastTimeObj = callback.lastFrameTime
                        // A lastFrameTime of 0 marks the first frame after a start, so this frame
                        // only records the time and pushes the current value, with no spring step.
                        if (lastTimeObj == 0L) {
                            callback.lastFrameTime = frameTime
                            callback.setPropertyValue(callback.value)
                        } else {
                            callback.lastFrameTime = frameTime
                            val multiplier = PhysicsAnimation.getAnimationHandler().durationScale
                            // dt is the elapsed milliseconds divided by durationScale. For
                            // example, frames 16 ms apart give dt 8 at scale 2.0 and 32 at scale
                            // 0.5. A scale of 0 gives Int.MAX_VALUE, so one step spans a huge
                            // time.
                            val dt = if (multiplier == 0.0f) Int.MAX_VALUE.toLong() else ((frameTime - lastTimeObj) / multiplier).toLong()
                            var isComplete: Boolean
                            // An end request jumps straight to the spring's final position and
                            // sets velocity to 0. It first applies any pending position, where
                            // Float.MAX_VALUE means none.
                            if (callback.endRequested) {
                                val pendingPosition = callback.pendingPosition
                                if (pendingPosition != Float.MAX_VALUE) {
                                    callback.spring.finalPosition = pendingPosition.toDouble()
                                    callback.pendingPosition = Float.MAX_VALUE
                                }
                                callback.value = callback.spring.finalPosition.toFloat()
                                callback.velocity = 0.0f
                                callback.endRequested = false
                                isComplete = true
                            } else {
                                // A pending target is applied halfway through the frame: the
                                // spring runs half of dt toward the old target, then the target
                                // changes and the other half runs from there. With integer
                                // division, dt 17 gives two 8 ms steps.
                                if (callback.pendingPosition != Float.MAX_VALUE) {
                                    val halfDt = dt / 2L
                                    val v1 = callback.spring.updateValues(callback.value, callback.velocity.toDouble(), halfDt)
                                    val physicalState = callback.spring
                                    physicalState.finalPosition = callback.pendingPosition.toDouble()
                                    callback.pendingPosition = Float.MAX_VALUE
                                    val v2 = physicalState.updateValues(v1.value, v1.velocity.toDouble(), halfDt)
                                    callback.value = v2.value
                                    callback.velocity = v2.velocity
                                } else {
                                    val v = callback.spring.updateValues(callback.value, callback.velocity.toDouble(), dt)
                                    callback.value = v.value
                                    callback.velocity = v.velocity
                                }
                                // The value is clamped into minValue..maxValue before the rest
                                // check, so the check sees the value that will be shown.
                                callback.value = Math.max(callback.value, callback.minValue)
                                callback.value = Math.min(callback.value, callback.maxValue)
                                val clampedValue = callback.value
                                val currentVelocity = callback.velocity
                                val spring = callback.spring
                                // The animation is done only when both |velocity| <
                                // velocityThreshold and |value − finalPosition| < valueThreshold;
                                // then it snaps to the final position with velocity 0.
                                if (!(Math.abs(currentVelocity) < spring.velocityThreshold) ||
                                    !(Math.abs(clampedValue - spring.finalPosition.toFloat()) < spring.valueThreshold)
                                ) {
                                    isComplete = false
                                } else {
                                    callback.value = callback.spring.finalPosition.toFloat()
                                    callback.velocity = 0.0f
                                    isComplete = true
                                }
                            }

                            // The value is clamped again because the end-request and snap paths
                            // set it to finalPosition, which may lie outside the range.
                            callback.value = Math.min(callback.value, callback.maxValue)
                            callback.value = Math.max(callback.value, callback.minValue)
                            callback.setPropertyValue(callback.value)

                            // On completion, the animation's slot in the handler list is set to
                            // null instead of removed, so indices stay stable during the outer
                            // loop, and listDirty marks the list for compaction.
                            if (isComplete) {
                                val endListeners = callback.endListeners
                                callback.running = false
                                val handler = PhysicsAnimation.getAnimationHandler()
                                handler.delayedStartTimes.remove(callback)
                                val handlerCallbacks = handler.callbacks
                                val i = handlerCallbacks.indexOf(callback)
                                if (i >= 0) {
                                    handlerCallbacks.set(i, null)
                                    handler.listDirty = true
                                }
                                // Resetting lastFrameTime to 0 makes the next start take the
                                // first-frame path.
                                callback.lastFrameTime = 0L
                                callback.started = false

                                var i2 = 0
                                while (i2 < endListeners.size) {
                                    if (endListeners[i2] != null) {
                                        val listener = endListeners[i2] as SeekEndListener
                                        val endValue = callback.value
                                        val seekController = listener.controller
                                        val endEvent = TransitionEvents.END
                                        val transitionSet = seekController.transition
                                        // With an end value below 1.0, the first transition's
                                        // pendingOwner is taken and cleared, the set is sought to
                                        // its total duration, the reset hook runs, activeItems is
                                        // cleared, and END goes to that owner. At 1.0 or above,
                                        // END goes to the transition set with false.
                                        if (endValue < 1.0f) {
                                            val totalDuration = transitionSet.totalDuration
                                            val first = transitionSet.getTransitionAt(0)
                                            val owner = first.pendingOwner
                                            first.pendingOwner = null
                                            transitionSet.seekTo(-1L, seekController.currentPlayTime)
                                            transitionSet.seekTo(totalDuration, -1L)
                                            seekController.currentPlayTime = totalDuration
                                            val onReset = seekController.onReset
                                            if (onReset != null) {
                                                onReset.run()
                                            }
                                            transitionSet.activeItems.clear()
                                            if (owner != null) {
                                                owner.notifyListeners(owner, endEvent, true)
                                            }
                                        } else {
                                            transitionSet.notifyListeners(transitionSet, endEvent, false)
                                        }
                                    }
                                    i2++
                                }

                                // Null listeners are pruned from back to front, so removeAt never
                                // shifts an entry that is still to be checked.
                                var i3 = endListeners.size - 1
                                while (i3 >= 0) {
                                    if (endListeners[i3] == null) {
                                        endListeners.removeAt(i3)
                                    }
                                    i3--
                                }
                            }
                        }
                    }
                    index++
                }
                // Only when something completed are the nulled slots compacted, back to front. If
                // the list ends up empty on API 33 or newer, the duration-scale listener is
                // unregistered and its reference dropped.
                if (controller.listDirty) {
                    var i4 = animationCallbacks.size - 1
                    while (i4 >= 0) {
                        if (animationCallbacks.get(i4) == null) {
                            animationCallbacks.removeAt(i4)
                        }
                        i4--
                    }
                    if (animationCallbacks.size == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val scaleRef = controller.durationScaleRef
                        ValueAnimator.unregisterDurationScaleChangeListener(scaleRef.value as DurationScaleListener)
                        scaleRef.value = null
                    }
                    controller.listDirty = false
                }
                // The frame callback is posted again only while animations remain, so the loop
                // stops once all have completed.
                if (animationCallbacks.size > 0) {
                    val choreographer = controller.choreographerRef.value as Choreographer
                    choreographer.postFrameCallback(RunnableFrameCallback(controller.frameRunnable))
                }
            }
            9 -> LocalDownloadListenerThread.c(target as LocalDownloadListenerThread)
            10 -> BlueprintActivity.l0(target as BlueprintActivity)
            11 -> DrawerBlueprintActivity.B0(target as DrawerBlueprintActivity)
            12 -> {
                val loader = target as FontMetadataLoader
                // Without a callback the loader returns before doing any work; the check is made
                // under the lock.
                synchronized(loader.lock) {
                    if (loader.callback == null) return
                }
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized(loader.lock) {}
                    }
                    // Any result other than OK, including FONT_UNAVAILABLE, becomes an exception
                    // that the catch below reports through onFailed.
                    if (resultCode != FontsContract.Columns.RESULT_CODE_OK) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each Trace.beginSection is matched by an endSection in a finally, so nested
                    // sections close in reverse order even when a step throws.
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        Trace.beginSection(TypefaceFactory.traceSectionName("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceCache.impl.createFromFontInfo(context, arrayOf(fontInfo), 0)
                        } finally {
                            Trace.endSection()
                        }
                        // The font file at fontInfo.uri is mapped read-only, and the metadata is
                        // read from that buffer; a null buffer or typeface fails the load.
                        val byteBuffer = FileMapping.mapReadOnly(loader.context, fontInfo.uri)
                        if (byteBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo(typeface, MetadataListReader.read(byteBuffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // callback is read again under the lock, so a callback cleared during the load
                    // is not called; cleanUp runs after both success and failure.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(metadataRepo)
                    }
                    loader.cleanUp()
                } catch (error: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(error)
                    }
                    loader.cleanUp()
                }
            }
            13 -> {
                val activity = target as Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    val handler = ActivityRecreator.mainHandler
                    val relaunchMethod = ActivityRecreator.relaunchMethod
                    val sdk = Build.VERSION.SDK_INT
                    // API 28 and newer use recreate directly. Older versions try the reflective
                    // path only when a stop method was found, and on API 26 and 27 only when
                    // relaunchMethod was also found. Otherwise, or if reflection throws, the code
                    // falls back to recreate.
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else {
                        if ((sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1 || relaunchMethod != null) &&
                            (ActivityRecreator.primaryStopMethod != null || ActivityRecreator.fallbackStopMethod != null)
                        ) {
                            try {
                                val token = ActivityRecreator.tokenField.get(activity)
                                if (token != null) {
                                    val mainThread = ActivityRecreator.mainThreadField.get(activity)
                                    if (mainThread != null) {
                                        val application = activity.getApplication()
                                        // The callbacks are registered before recreation. The task
                                        // with kind 6 is posted first, and the task with kind 7 is
                                        // posted in finally whether or not the relaunch throws, so
                                        // both run on the main handler in that order.
                                        val callbacks = RecreationCallbacks(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        handler.post(RecreationTask(6, callbacks, token, false))
                                        // On API 26/27 the activity is relaunched through the main
                                        // thread directly.
                                        val relaunchDirectly = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
                                        try {
                                            if (relaunchDirectly) {
                                                // This is reached on API 26 and 27 only when the
                                                // guard above found relaunchMethod non-null.
                                                relaunchMethod.invoke(mainThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            handler.post(RecreationTask(7, application, callbacks, false))
                                        }
                                        // Returning skips the fallback recreate below, so the
                                        // activity is recreated only once on this path.
                                        return
                                    }
                                }
                            } catch (ignored: Throwable) {
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            14 -> (target as SwipeRefreshLayout).l()
            15 -> {
                val activity = target as MainActivity
                // The kind 16 dispatcher is posted to the decor view before onContentReady, so the
                // banner and listener wiring run on a later pass of the view's queue.
                activity.getWindow().getDecorView().post(RunnableDispatcher(16, activity))
                activity.onContentReady()
            }
            16 -> {
                val activity = target as MainActivity
                var isMonetizationEnabled = false
                try {
                    // The banner is added only when the string resource with this name resolves to
                    // a non-empty value; a lookup that throws leaves it off.
                    isMonetizationEnabled = ResourceUtils.getStringByName(activity, "google_admob_banner_ad_unit_id").isNotEmpty()
                } catch (e: Exception) {
                }
                if (isMonetizationEnabled) {
                    try {
                        val decorView = activity.getWindow().getDecorView()
                        val rootLayout = MainActivity.findRootLayout(decorView as ViewGroup)

                        if (rootLayout != null) {
                            val appBar = (0 until rootLayout.childCount)
                                .map { rootLayout.getChildAt(it) }
                                .firstOrNull { it is AppBarLayout }
                            // The banner is placed below the first AppBarLayout among the root's
                            // children, using its height, or 56 dp in pixels when there is none;
                            // for example, density 3.0 gives 168 px.
                            val topOverlap = appBar?.height
                                ?: (56 * activity.getResources().getDisplayMetrics().density).toInt()

                            val adSize = activity.getBannerAdSize()
                            val pxHeight = adSize.getHeightInPixels(activity)

                            val container = FrameLayout(activity)
                            container.setId(View.generateViewId())
                            // The container spans the full width at the ad's pixel height,
                            // anchored to the top with the app bar offset as its top margin.
                            val lParams = AnchoredLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pxHeight)
                            lParams.gravity = Gravity.TOP
                            lParams.topMargin = topOverlap
                            container.setLayoutParams(lParams)

                            val adView = AdView(activity)
                            adView.setAdUnitId(ResourceUtils.getStringByName(activity, "google_admob_banner_ad_unit_id"))
                            adView.setAdSize(adSize)
                            adView.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                            activity.bannerAdView = adView

                            container.addView(adView)

                            rootLayout.addView(container)

                            // The view found by the id name fragments_container is pushed down by
                            // the banner height; for example, a 150 px banner turns a top margin
                            // of 0 into 150.
                            val frontResId = activity.getResources().getIdentifier("fragments_container", "id", activity.getPackageName())
                            if (frontResId != 0) {
                                val frontView = rootLayout.findViewById<View>(frontResId)
                                if (frontView != null) {
                                    val params = frontView.getLayoutParams() as? ViewGroup.MarginLayoutParams
                                    if (params != null) {
                                        params.topMargin += pxHeight
                                    }
                                    frontView.setLayoutParams(params)
                                }
                            }

                            val bannerAdView = activity.bannerAdView
                            if (bannerAdView != null) {
                                // The ad is loaded only after the container holding it has been
                                // added to the root layout.
                                bannerAdView.loadAd(AdRequest(AdRequest.Builder()))
                            }
                        }
                    } catch (e: Exception) {
                        // A failure anywhere in the banner setup is logged, and the menu and FAB
                        // wiring below still run.
                        Log.e("AdDebug", "Failed to inject banner ad", e)
                    }
                }
                val decorView = activity.getWindow().getDecorView()
                val group = decorView as? ViewGroup
                if (group != null) {
                    val navResId = activity.getResources().getIdentifier("bottom_navigation", "id", activity.getPackageName())
                    val toastResId = activity.getResources().getIdentifier("apply", "id", activity.getPackageName())
                    // The menu listener is set only when both id names resolve to nonzero ids and
                    // the navigation view, its menu and the item are all found.
                    if (navResId != 0 && toastResId != 0) {
                        val nav = group.findViewById<BottomNavigationView>(navResId)
                        if (nav != null) {
                            val menu = nav.getMenu()
                            if (menu != null) {
                                val menuItem = menu.findItem(toastResId)
                                if (menuItem != null) {
                                    menuItem.setOnMenuItemClickListener(ApplyItemClickListener(activity))
                                }
                            }
                        }
                    }
                    val fab = MainActivity.findFabRecursively(group)
                    if (fab != null) {
                        // Wraps the FAB's existing click listener, read via reflection.
                        try {
                            // View's private mListenerInfo field, and mOnClickListener inside it,
                            // are read to get the listener already set. When either field is
                            // missing or no listener is set, the FAB is left unchanged.
                            val mListenerInfoField = View::class.java.getDeclaredField("mListenerInfo")
                            mListenerInfoField.setAccessible(true)
                            val listenerInfo = mListenerInfoField.get(fab)
                            if (listenerInfo != null) {
                                val mOnClickListenerField = listenerInfo.javaClass.getDeclaredField("mOnClickListener")
                                mOnClickListenerField.setAccessible(true)
                                val originalListener = mOnClickListenerField.get(listenerInfo) as? View.OnClickListener
                                if (originalListener != null) {
                                    // The FAB gets an InterstitialClickListener built with kind
                                    // 13, the activity and the original listener.
                                    fab.setOnClickListener(com.google.android.material.snackbar.InterstitialClickListener(13, activity, originalListener))
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("AdDebug", "Could not wrap FAB: " + e.message)
                        }
                    }
                }
            }
            17 -> (target as FontLoadTarget).load(FontProviderHelper())
            else -> {
                // Any other kind casts target to a nullable CancellableTask and cancels it with
                // null; a null target does nothing.
                val task = target as CancellableTask?
                task?.cancel(null)
            }
        }
    }
}
