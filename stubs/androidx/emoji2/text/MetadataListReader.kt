// Stand-in for the emoji library's metadata reader that RunnableDispatcher kind 12 calls: it reads
// a font file's table directory and gives the table tags.
package androidx.emoji2.text

import java.nio.ByteBuffer

object MetadataListReader {
    @JvmStatic
    fun read(buffer: ByteBuffer): List<String> {
        val numTables = buffer.getShort(4).toInt() and 0xFFFF
        return (0 until numTables).map { i ->
            val offset = 12 + i * 16
            String(ByteArray(4) { buffer.get(offset + it) }, Charsets.US_ASCII)
        }
    }
}
