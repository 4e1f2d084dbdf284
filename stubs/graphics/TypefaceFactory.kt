// Stand-in for the typeface helper that names the trace sections RunnableDispatcher kind 12 opens.
package graphics

object TypefaceFactory {
    @JvmStatic
    fun traceSectionName(name: String): String = name.take(127)
}
