// Stand-in for the dashboard library's download listener thread, as RunnableDispatcher kind 9 uses
// it: c() stops it.
package dev.ralvirex.frames.data.network

class LocalDownloadListenerThread : Thread() {
    companion object {
        @JvmStatic
        fun c(thread: LocalDownloadListenerThread) = thread.interrupt()
    }
}
