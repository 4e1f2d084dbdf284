// Stand-in for Material's CarouselLayoutManager, as RunnableDispatcher kind 4 uses it: w() asks its
// list for a new layout.
package com.google.android.material.carousel

import androidx.recyclerview.widget.RecyclerView

class CarouselLayoutManager : RecyclerView.LayoutManager() {
    fun w() = requestLayout()
}
