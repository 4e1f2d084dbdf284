// Stand-in for AndroidX's SwipeRefreshLayout, as RunnableDispatcher kind 14 uses it: l() resets it,
// ending a refresh.
package androidx.swiperefreshlayout.widget

import android.content.Context
import android.widget.FrameLayout

class SwipeRefreshLayout(context: Context) : FrameLayout(context) {
    @JvmField var refreshing = false

    fun l() {
        refreshing = false
    }
}
