/*
 * Turns a flat cell count into LazyRow items. Each item is a Spacer of itemWidth followed by a
 * Column that holds itemsPerRow slots spaced by itemSpacing. Each slot either shows content for
 * its index or, past itemCount, a weighted empty Box.
 */
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * An instance is passed as the LazyRow content lambda. Invoking it on a LazyListScope registers
 * the items, using only the constructor values. itemsPerRow must be above zero, or the count
 * division throws ArithmeticException.
 */
class RowItemsBuilder(
    private val itemWidth: Dp,
    private val itemSpacing: Dp,
    private val itemCount: Int,
    private val itemsPerRow: Int,
    private val content: @Composable (itemIndex: Int) -> Unit,
) : (LazyListScope) -> Unit {
    // One lazy item per column of itemsPerRow entries, rounded up
    override fun invoke(scope: LazyListScope) = scope.items(
        count = itemCount / itemsPerRow + if (itemCount % itemsPerRow > 0) 1 else 0,
        itemContent = { rowIndex ->
            Spacer(
                Modifier.width(itemWidth)
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(itemSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                // Example: itemCount 7 and itemsPerRow 3 give 2 + 1 = 3 items. Item rowIndex 2
                // covers indices 6, 7 and 8: index 6 calls content, and 7 and 8 become filler
                // Boxes.
                repeat(itemsPerRow) { columnIndex ->
                    val itemIndex = rowIndex * itemsPerRow + columnIndex
                    if (itemIndex < itemCount) content(itemIndex)
                    else Box(Modifier.weight(1F))
                }
            }
        },
    )

}
