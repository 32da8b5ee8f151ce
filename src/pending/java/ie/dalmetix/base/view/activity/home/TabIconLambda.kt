/*
 * Supplies the bodies of two-argument lambdas, chosen by kind. Kind 0 draws a tab icon, picking
 * the selected or the normal painter resource by flag. The other kinds search a character sequence
 * from a start index for delimiters and return the first match's position and length, or null.
 * Kind 1 hands a char-array search to z_2.n0. The list kind makes a single call for one
 * case-sensitive delimiter; otherwise it tests every index and takes the first listed delimiter
 * that matches there.
 */
package ie.dalmetix.base.view.activity.home

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.PainterResources_androidKt
import ie.dalmetix.base.model.routes.Routes
import kotlin.collections.m0
import kotlin.text.z_2

/** Shared body of several two-argument lambdas; [kind] selects which one runs. */
class TabIconLambda : (Any?, Any?) -> Any? {
    /**
     * 0 selects the icon branch, 1 the char-array search, and any other value the list search.
     */
    @JvmField
    val kind: Int
    @JvmField
    val payload: Any?
    @JvmField
    val flag: Boolean

    /**
     * The payload must be a TabPage for kind 0, a CharArray for kind 1 and a List of String
     * otherwise. The flag means selection for kind 0 and ignore-case for the others.
     */
    constructor(kind: Int, payload: Any?, flag: Boolean) {
        this.kind = kind
        this.payload = payload
        this.flag = flag
    }

    constructor(isSelected: Boolean, tabPage: Routes.TabPage) {
        kind = 0
        this.flag = isSelected
        this.payload = tabPage
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val tabPage = payload as Routes.TabPage
                val composer = p1 as Composer
                val flags = p2 as Int
                // When only the low two bits are checked, a value of 2 means the inputs are
                // unchanged, and then the icon is skipped.
                val changedFlags = flags and 0x3
                if (composer.shouldExecute(changedFlags != 2, flags and 0x1)) {
                    val icon: Painter
                    // Separate replace groups keep the painter slots for the two states apart when
                    // the selection toggles.
                    if (flag) {
                        composer.startReplaceGroup(1196996909)
                        icon = PainterResources_androidKt.painterResource(tabPage.iconSelectedResName, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1197003749)
                        icon = PainterResources_androidKt.painterResource(tabPage.iconResName, composer, 0)
                        composer.endReplaceGroup()
                    }
                    // No content description is given, so the icon carries no accessibility label
                    // of its own.
                    IconKt.Icon_ww6aTOc_3(icon, null, null, 0L, composer, Painter.`$stable` or 0x30, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val delimiters = payload as CharArray
                val input = p1 as CharSequence
                val startIndex = p2 as Int
                val index = z_2.n0(input, delimiters, startIndex, flag)
                // A char match always has length 1, so a hit at index 5 gives (5, 1).
                return if (index >= 0) Pair(index, 1) else null
            }
            else -> {
                val delimitersList = payload as List<*>
                val text = p1 as CharSequence
                val startIndex = p2 as Int
                val strings = delimitersList as Collection<*>
                val ignoreCase = flag
                var found: Pair<Int, String>? = null
                // Fast path: a single case-sensitive delimiter needs only one search call.
                if (!ignoreCase && strings.size == 1) {
                    val single = m0.P0(strings as Iterable<*>) as String
                    val index = z_2.m0(text, single, startIndex, false, 4, null)
                    if (index >= 0) {
                        found = Pair(index, single)
                    }
                } else {
                    // The range runs from startIndex, clamped to 0, up to text.length inclusive.
                    // For example, startIndex -3 on "a,b" scans indices 0 to 3.
                    val indices: IntProgression = IntRange(if (startIndex >= 0) startIndex else 0, text.length)
                    val step = indices.step
                    val last = indices.last
                    var index = indices.first
                    // Guards against an empty range, where nothing is scanned and the result is
                    // null.
                    if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            // Plain Strings and other CharSequences go through different region
                            // comparisons.
                            val match = if (text is String) {
                                // When several delimiters match at the same index, the first in
                                // list order wins, not the longest.
                                strings.firstOrNull {
                                    val delimiter = it as String
                                    z_2.u0(delimiter, 0, ignoreCase, text, index, delimiter.length)
                                } as String?
                            } else {
                                strings.firstOrNull {
                                    val delimiter = it as String
                                    z_2.w0(delimiter, 0, text, index, delimiter.length, ignoreCase)
                                } as String?
                            }
                            if (match != null) {
                                found = Pair(index, match)
                                break
                            }
                            // Stops after testing the last index, so the loop cannot step past
                            // text.length.
                            if (index == last) {
                                break
                            }
                            index += step
                        }
                    }
                }
                // The match becomes an (index, length) pair; for example, "::" found at 4 gives
                // (4, 2).
                return found?.let { Pair(it.first, it.second.length) }
            }
        }
    }
}
