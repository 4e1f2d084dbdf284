/*
 * Turns three stored values into a one-argument function: invoke picks a branch from special,
 * casts the stored values and the call argument to the types that branch needs, and passes them
 * on. Branches 0 to 2 forward to other functions. Any other value runs the query text in firstArg,
 * binds the strings in secondArg, and reads the rows twice. The first pass gathers column-0 keys
 * into two maps of lists, which go with the connection to thirdArg's b and a. The second pass then
 * builds one o_2 per row.
 */
package dev.ralvirex.blueprint.extensions

import android.content.Context
import android.net.Uri
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dev.ralvirex.blueprint.data.models.Launcher
import dev.ralvirex.frames.ui.activities.base.BaseWallpaperFetcherActivity
import dev.ralvirex.frames.ui.fragments.MyChangelogAdapter
import dev.ralvirex.frames.ui.fragments.a
import h3.o_2
import h3.u_2
import java.io.File
import u.f_2

/**
 * Function shared by several callbacks; [special] selects which one runs.
 */
class LambdaDispatcher(
    val firstArg: Comparable<*>,
    val secondArg: Any?,
    val thirdArg: Any?,
    val special: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Only 0, 1 and 2 forward; every other value, including negatives such as -1, takes the
        // query branch.
        return when (special) {
            // The casts run before the call, so a call argument that is not a
            // MaterialAlertDialogBuilder fails with ClassCastException and nothing is forwarded.
            0 -> configureLauncherDialog(
                firstArg as String,
                secondArg as Launcher,
                thirdArg as Context,
                p1 as MaterialAlertDialogBuilder
            )
            1 -> BaseWallpaperFetcherActivity.t(
                firstArg as Uri,
                secondArg as BaseWallpaperFetcherActivity,
                thirdArg as File,
                p1 as Snackbar
            )
            2 -> a(
                firstArg as String,
                secondArg as MyChangelogAdapter,
                thirdArg as String,
                p1 as MaterialAlertDialogBuilder
            )
            else -> {
                val sql = firstArg as String
                val ids = secondArg as List<*>
                val dao = thirdArg as u_2
                val connection = p1 as j2.a_2
                // The statement obtained here is closed in the finally block whether binding,
                // reading or row building succeeds or throws.
                val statement = connection.N0(sql)
                // Declared outside the try so it can be assigned inside and returned after the
                // finally block.
                val result: ArrayList<o_2>
                try {
                    // Positions start at 1: for ids ["x", "y"], "x" goes to 1 and "y" to 2; any
                    // non-String element, null included, makes the cast fail.
                    var index = 1
                    for (item in ids) {
                        statement.Q(index, item as String)
                        index++
                    }
                    // Both maps are keyed by each row's column-0 text, and the containsKey check
                    // gives a key that repeats over several rows one shared list.
                    val firstRelationById = f_2<String, ArrayList<Any?>>(0)
                    val secondRelationById = f_2<String, ArrayList<Any?>>(0)
                    // First pass: collect the ids whose related rows must be loaded
                    while (statement.D0()) {
                        val firstKey = statement.k0(0)
                        if (!firstRelationById.containsKey(firstKey)) {
                            firstRelationById.put(firstKey, ArrayList())
                        }
                        val secondKey = statement.k0(0)
                        if (!secondRelationById.containsKey(secondKey)) {
                            secondRelationById.put(secondKey, ArrayList())
                        }
                    }
                    // Called between the loops so the second pass revisits the rows the first pass
                    // went through.
                    statement.reset()
                    // The lists attached below are whatever both maps hold after these two calls.
                    dao.b(connection, firstRelationById)
                    dao.a(connection, secondRelationById)
                    result = ArrayList()
                    // Second pass: build one entry per row
                    while (statement.D0()) {
                        val id = statement.k0(0)
                        val column1 = d4.a_2.M(statement.getLong(1).toInt())
                        val column2 = y6.d_2.q(statement.getBlob(2))
                        val column3 = statement.getLong(3).toInt()
                        val column4 = statement.getLong(4).toInt()
                        val column14 = statement.getLong(14)
                        val column15 = statement.getLong(15)
                        val column16 = statement.getLong(16)
                        val column17 = d4.a_2.J(statement.getLong(17).toInt())
                        val column18 = statement.getLong(18)
                        val column19 = statement.getLong(19)
                        val column20 = statement.getLong(20).toInt()
                        val column21 = statement.getLong(21)
                        val column22 = statement.getLong(22).toInt()
                        val column5 = d4.a_2.K(statement.getLong(5).toInt())
                        val column6 = d4.a_2.h0(statement.getBlob(6))
                        // Columns 7 to 10 become true for any nonzero value, e.g. 2 gives true and
                        // 0 gives false.
                        val column7 = statement.getLong(7).toInt() != 0
                        val column8 = statement.getLong(8).toInt() != 0
                        val column9 = statement.getLong(9).toInt() != 0
                        val column10 = statement.getLong(10).toInt() != 0
                        val column11 = statement.getLong(11)
                        val column12 = statement.getLong(12)
                        val column13 = d4.a_2.f(statement.getBlob(13))
                        // Columns 5 to 13 are grouped into one value, with column6 passed before
                        // column5.
                        val columns5To13 = z2.e_2(
                            column6, column5, column7, column8, column9, column10,
                            column11, column12, column13
                        )
                        // getValue throws if the key is absent; the first pass put every row's
                        // column-0 key into both maps.
                        val firstRelations: List<Any?> = firstRelationById.getValue(statement.k0(0))
                        val secondRelations: List<Any?> = secondRelationById.getValue(statement.k0(0))
                        // Argument order differs from column order: columns 14 to 16 precede the
                        // grouped value, and column4 follows column20.
                        result.add(
                            o_2(
                                id, column1, column2, column14, column15, column16, columns5To13,
                                column3, column17, column18, column19, column20, column4, column21,
                                column22, firstRelations, secondRelations
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                // Reached only if the try finished; otherwise the exception propagates after the
                // statement is closed.
                result
            }
        }
    }
}
