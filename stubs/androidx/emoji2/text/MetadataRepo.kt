// Stand-in for the emoji library's metadata repository RunnableDispatcher kind 12 builds: a
// typeface and its font's metadata.
package androidx.emoji2.text

import android.graphics.Typeface

class MetadataRepo(@JvmField val typeface: Typeface, @JvmField val metadata: List<String>)
