// Stand-in for the font provider helper RunnableDispatcher kind 17 hands to FontLoadTarget: it
// gives the system's typeface for each family.
package fontload

import android.graphics.Typeface

class FontProviderHelper {
    fun query(families: List<String>): List<Typeface> = families.map { Typeface.create(it, Typeface.NORMAL) }
}
