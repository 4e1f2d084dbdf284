// Stand-in for Material's back orchestrator, as RunnableDispatcher kind 5 uses it: a() starts
// listening for back callbacks, with or without priority over the overlay.
package com.google.android.material.motion

class MaterialBackOrchestrator {
    @JvmField var listening = false
    @JvmField var priorityOverlay = false

    fun a(priorityOverlay: Boolean) {
        listening = true
        this.priorityOverlay = priorityOverlay
    }
}
