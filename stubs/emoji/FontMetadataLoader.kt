// Stand-ins for the emoji library's font metadata loader (as RunnableDispatcher kind 12 runs it),
// its font info and its callback.
package emoji

import android.content.Context
import android.net.Uri
import androidx.emoji2.text.MetadataRepo

/** A fetched font: its file and the fetch's result code (0 is OK). */
class FontInfo(@JvmField val uri: Uri, @JvmField val resultCode: Int)

abstract class MetadataCallback {
    abstract fun onLoaded(metadata: MetadataRepo)
    abstract fun onFailed(error: Throwable?)
}

class FontMetadataLoader(@JvmField val context: Context, private val fetch: () -> FontInfo) {
    @JvmField val lock = Any()
    @JvmField var callback: MetadataCallback? = null
    @JvmField var cleanedUp = false

    fun retrieveFontInfo(): FontInfo = fetch()

    fun cleanUp() {
        synchronized(lock) {
            callback = null
            cleanedUp = true
        }
    }
}
