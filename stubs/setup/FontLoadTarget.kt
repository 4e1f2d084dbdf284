// Stand-in for the font setup target RunnableDispatcher kind 17 loads: it asks the helper for its
// font families.
package setup

import android.graphics.Typeface
import fontload.FontProviderHelper

class FontLoadTarget(private val families: List<String>) {
    @JvmField var typefaces: List<Typeface> = emptyList()

    fun load(helper: FontProviderHelper) {
        typefaces = helper.query(families)
    }
}
