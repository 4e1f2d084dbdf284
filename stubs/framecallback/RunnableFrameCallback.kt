// Stand-in for the frame callback adapter RunnableDispatcher kind 8 posts: it runs a Runnable on
// the frame.
package framecallback

import android.view.Choreographer

class RunnableFrameCallback(private val runnable: Runnable) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) = runnable.run()
}
