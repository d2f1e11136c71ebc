/*
 * Builds the selection text for a content-provider query one condition at a time, then runs it
 * through the context's ContentResolver. Each build method joins its condition to any earlier ones
 * with " and " and appends bound values to selectionArgs in the same order as its '?'
 * placeholders, so the two stay aligned. Numeric IN lists and bit masks are written into the SQL
 * as literals, while strings are bound as arguments. query() reads the shared state last, turning
 * the args into an array and folding any row limit into the sort-order string.
 */
package com.daltavo.skedway.content

import android.content.Context
import android.database.Cursor
import android.net.Uri
import java.util.Locale
import kotlin.math.pow

class QueryBuilder {
    private val uri: Uri
    /**
     * Starts at -1; query() adds a limit only when this is above zero, so -1 or 0 means no limit.
     */
    private var maxResults: Int
    private val projection: Array<String>
    /**
     * Holds one entry per '?' written into selection, in the same order, so every append to one
     * must match the other.
     */
    private val selectionArgs: MutableList<String>
    private val selection: StringBuilder
    private var sortOrder: String? = null

    constructor(uri: Uri, projection: Array<String>) {
        this.uri = uri
        maxResults = -1
        this.projection = projection
        this.selectionArgs = ArrayList()
        this.selection = StringBuilder()
    }

    fun buildBetween(field: String, value1: String, value2: String) {
        if (selection.isNotEmpty()) {
            // Every build method begins with this check, so the first condition gets no leading "
            // and " and later ones are always joined by AND.
            selection.append(AND)
        }
        selection.append(field)
            .append(BETWEEN)
        // The lower bound must be added before the upper bound to fill the two '?' in " between ?
        // and ? " in that order.
        selectionArgs.add(value1)
        selectionArgs.add(value2)
    }

    fun buildBitwiseAnd(field: String, value: String) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append("(")
            .append(field)
            .append(" & ?) = CAST(? AS INTEGER)")
        // The same value is bound twice, once for "field & ?" and once for "CAST(? AS INTEGER)",
        // so the test passes only when all its bits are set. For example, value "6" yields (field
        // & 6) = 6.
        selectionArgs.add(value)
        selectionArgs.add(value)
    }

    // Matches field against each power of two whose bit is set in the lowest `bits` bits of `code`
    fun buildBitwiseIn(field: String, code: Int, bits: Int) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append(field)
            .append(IN)
        var or = false
        // Worked example: code 5 with bits 3 sets bits 0 and 2, giving "field in (1,4) ".
        for (i in 0 until bits) {
            if (code shr i and 1 == 1) {
                // The flag is false only for the first emitted value, so commas go between items
                // and never before the first.
                if (or)
                    selection.append(",")
                else
                    or = true
                selection.append(2.0.pow(i.toDouble()).toInt())
            }
        }
        selection.append(CLOSE_IN)
    }

    fun buildEQ(field: String, value: String) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append(field)
            .append(EQ)
        selectionArgs.add(value)
    }

    fun buildGE(field: String, value: String) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append(field)
            .append(GE)
        selectionArgs.add(value)
    }

    fun buildGT(field: String, value: String) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append(field)
            .append(GT)
        selectionArgs.add(value)
    }

    fun buildIsNull(field: String) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append(field)
            .append(IS_NULL)
    }

    fun buildIsNotNull(field: String) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append(field)
            .append(IS_NOT_NULL)
    }

    fun buildIn(field: String, values: IntArray) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append(field)
            .append(IN)
        var or = false
        // Values are written into the SQL as literals rather than bound, so they add nothing to
        // selectionArgs.
        for (integer in values) {
            if (or) {
                selection.append(",").append(integer)
            } else {
                selection.append(integer)
                or = true
            }
        }
        selection.append(CLOSE_IN)
    }

    fun buildIn(field: String, values: Collection<Number>) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append(field)
            .append(IN)
        var or = false
        for (number in values) {
            if (or) {
                selection.append(",").append(number)
            } else {
                selection.append(number)
                or = true
            }
        }
        selection.append(CLOSE_IN)
    }

    fun buildInString(field: String, values: Collection<String>) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        // Values are added before the placeholders are written; the loop emits one '?' per value,
        // for example three values give "in (?,?,?) ".
        selectionArgs.addAll(values)
        selection.append(field)
            .append(IN)
        var or = false
        for (i in values.indices) {
            if (or) {
                selection.append(",?")
            } else {
                selection.append("?")
                or = true
            }
        }
        selection.append(CLOSE_IN)
    }

    fun buildLE(field: String, value: String) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append(field)
            .append(LE)
        selectionArgs.add(value)
    }

    fun buildLT(field: String, value: String) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append(field)
            .append(LT)
        selectionArgs.add(value)
    }

    fun buildLike(field: String, value: String, upper: Boolean) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        // When upper is set, both sides are upper-cased: the column through SQL upper() and the
        // value with the default locale. For example, "ab" binds as "%AB%".
        if (upper) {
            val locale = Locale.getDefault()
            selection.append(UPPER_OPEN)
                .append(field)
                .append(FUNC_CLOSE)
                .append(LIKE)
            selectionArgs.add("%" + value.uppercase(locale) + "%")
        } else {
            selection.append(field)
                .append(LIKE)
            // The value is wrapped in % on both sides, so it matches anywhere in the field.
            selectionArgs.add("%$value%")
        }
    }

    fun buildNE(field: String, value: String) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append(field)
            .append(NE)
        selectionArgs.add(value)
    }

    fun buildNotIn(field: String, values: Collection<Number>) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append(field)
            .append(NOT_IN)
        var or = false
        for (number in values) {
            if (or) {
                selection.append(",").append(number)
            } else {
                selection.append(number)
                or = true
            }
        }
        selection.append(CLOSE_IN)
    }

    fun buildRaw(sql: String, args: Array<String>) {
        if (selection.isNotEmpty()) {
            selection.append(AND)
        }
        selection.append(sql)
        // The caller's sql must contain exactly as many '?' as args, in the same order, to keep
        // the bound values aligned.
        selectionArgs.addAll(listOf(*args))
    }

    fun query(context: Context): Cursor? {
        val sbr = selectionArgs.toTypedArray<String>()
        // The limit travels inside the sort-order string. For example, sort "date" with maxResults
        // 10 gives "date limit 10". With no sort order it becomes "1 limit 10", ordering by a
        // constant so the limit clause still has something to follow.
        val order = if (maxResults > 0) {
            val sort = sortOrder
            if (sort != null) sort + LIMIT + maxResults else LIMIT_NO_SORT + maxResults
        } else {
            sortOrder
        }
        return context.contentResolver
            .query(uri, projection, selection.toString(), sbr, order)
    }

    fun setMaxResults(maxResults: Int) {
        this.maxResults = maxResults
    }

    fun setSortOrder(sortOrder: String) {
        this.sortOrder = sortOrder
    }

    companion object {
        private const val AND = " and "
        private const val BETWEEN = " between ? and ? "
        private const val CLOSE_IN = ") "
        private const val EQ = " =? "
        private const val FUNC_CLOSE = ") "
        private const val GE = " >=? "
        private const val GT = " >? "
        private const val IN = " in ("
        private const val IS_NOT_NULL = " is not null "
        private const val IS_NULL = " is null "
        private const val LIKE = " like ? "
        private const val LIMIT = " limit "
        /**
         * Supplies the constant ordering used when a limit is set but no sort order was given.
         */
        private const val LIMIT_NO_SORT = "1 limit "
        private const val LE = " <=? "
        private const val LT = " <? "
        private const val NE = " <>? "
        private const val NOT_IN = " not in ("
        private const val UPPER_OPEN = " upper("
    }
}
