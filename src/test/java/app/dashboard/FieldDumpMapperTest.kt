/*
 * Checks that FieldDumpMapper(0) maps a class to a sequence of its fields, and that
 * FieldDumpMapper(1) maps a map entry to "key : value", printing an array value as "[1, 2]".
 */
package app.dashboard

import org.junit.Assert.assertEquals
import org.junit.Test

class FieldDumpMapperTest {

    class Sample(@JvmField val a: Int, @JvmField val b: String)

    @Test
    fun dumpsFieldsAndEntries() {
        @Suppress("UNCHECKED_CAST")
        val fields = FieldDumpMapper(0).invoke(Sample::class.java) as Sequence<java.lang.reflect.Field>
        assertEquals(setOf("a", "b"), fields.map { it.name }.toSet())
        assertEquals("k : [1, 2]", FieldDumpMapper(1).invoke(mapOf("k" to arrayOf(1, 2)).entries.first()))
        assertEquals("k : v", FieldDumpMapper(1).invoke(mapOf("k" to "v").entries.first()))
    }
}
