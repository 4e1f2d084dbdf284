// Stand-in for the emoji library's metadata repository RunnableDispatcher kind 12 builds: a
// typeface and its font's metadata.
package androidx.recyclerview.widget

import android.graphics.Typeface

class c3_2(@JvmField val typeface: Typeface, @JvmField val metadata: List<String>)
