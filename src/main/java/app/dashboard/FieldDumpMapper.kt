/*
 * Maps one value: id 0 turns a Class into a sequence of its declared fields, and any other id
 * turns a Map.Entry into "key : value", printing object arrays by element, as in "a : [1, 2]".
 */
package app.dashboard

import java.lang.reflect.Field
import java.util.Arrays

public class FieldDumpMapper public constructor(@JvmField public val id: Int) : (Any) -> Any {

    public override fun invoke(it: Any): Any {
        return when(id) {
            0 -> {
                val fields: Array<Field> = (it as Class<*>).declaredFields
                fields.asSequence()
            }
            else -> {
                val (key, value) = it as Map.Entry<*, *>
                val k = key as String?
                var v: Any? = value

                if (v is Array<*>) {
                    v = Arrays.toString(v)
                }

                "$k : $v"
            }
        }
    }
}
