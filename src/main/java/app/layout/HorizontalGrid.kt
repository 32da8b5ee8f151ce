/*
 * Lays out itemCount cells as a horizontally scrolling row of columns, each column stacking up to
 * itemsPerRow cells. The LazyRow's items come from a RowItemsBuilder, which reads the cell slot
 * from content for each index.
 */
package app.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun StaticHorizontalGrid(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    itemsPerRow: Int,
    itemCount: Int,
    itemSpacing: Dp = 0.dp,
    itemWidth: Dp = 0.dp,
    content: @Composable (itemIndex: Int) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The end content padding equals itemWidth, leaving that much scrollable space after the
        // last column.
        LazyRow(
            contentPadding = PaddingValues(
                start = 0.dp,
                top = 0.dp,
                end = itemWidth,
                bottom = 0.dp
            ),
            modifier = Modifier.fillMaxWidth(),
            state = state,
            content = remember(itemCount, itemsPerRow, itemWidth, itemSpacing, content) {
                // The builder is remembered with every value it receives as a key, including the
                // content lambda. A new builder, and so new LazyRow content, is made only when one
                // of those keys changes.
                RowItemsBuilder(
                    itemWidth = itemWidth,
                    itemSpacing = itemSpacing,
                    itemCount = itemCount,
                    itemsPerRow = itemsPerRow,
                    content = content
                )
            }
        )
    }
}
