// Stand-in for the metadata reader RunnableDispatcher kind 12 calls (D): it reads a font file's
// table directory and gives the table tags.
package android.support.v4.media.session

import java.nio.ByteBuffer

object a_2 {
    @JvmStatic
    fun D(buffer: ByteBuffer): List<String> {
        val numTables = buffer.getShort(4).toInt() and 0xFFFF
        return (0 until numTables).map { i ->
            val offset = 12 + i * 16
            String(ByteArray(4) { buffer.get(offset + it) }, Charsets.US_ASCII)
        }
    }
}
