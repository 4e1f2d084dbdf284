// Stand-in for the file helper that maps a font file into memory for RunnableDispatcher kind 12;
// null when it can't be read.
package files

import android.content.Context
import android.net.Uri
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

object FileMapping {
    @JvmStatic
    fun mapReadOnly(context: Context, uri: Uri): ByteBuffer? = try {
        RandomAccessFile(uri.path, "r").use { it.channel.map(FileChannel.MapMode.READ_ONLY, 0, it.length()) }
    } catch (e: Exception) {
        null
    }
}
