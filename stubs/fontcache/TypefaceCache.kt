// Stand-in for the typeface cache that RunnableDispatcher kind 12 asks for a font's typeface: it
// makes one from the first font's file, or gives null.
package fontcache

import android.content.Context
import android.graphics.Typeface
import emoji.FontInfo
import java.io.File

class TypefaceCache {
    fun createFromFontInfo(context: Context, fonts: Array<FontInfo>, style: Int): Typeface? {
        val file = fonts.firstOrNull()?.uri?.path?.let(::File) ?: return null
        return if (file.isFile) Typeface.create(Typeface.createFromFile(file), style) else null
    }

    companion object {
        @JvmField val impl = TypefaceCache()
    }
}
