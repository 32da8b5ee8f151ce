/*
 * Lays out itemCount composables in a fixed, non-lazy grid: an outer Column holds one Row per grid
 * row, and each Row holds `columns` cells of equal weight. Cells fill left to right, then top to
 * bottom, and content is called once per existing item with that item's index.
 */
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun StaticVerticalGrid(
    modifier: Modifier = Modifier,
    columns: Int,
    itemCount: Int,
    verticalSpacing: Dp = 0.dp,
    horizontalSpacing: Dp = 0.dp,
    content: @Composable (index: Int) -> Unit
) =
    Box(modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rounds up so a partial last row still gets a row; for example, 7 items in 3 columns
            // gives 7 / 3 = 2, plus 1 for the remainder of 1, so 3 rows.
            val rowCount = itemCount / columns + if (itemCount % columns > 0) 1 else 0
            repeat(rowCount) { rowIndex ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    repeat(columns) { colIndex ->
                        val itemIndex = rowIndex * columns + colIndex
                        // Indices run row by row: row 2 of a 3-column grid covers items 6, 7 and
                        // 8, and with 7 items only item 6 exists, so the other two cells take the
                        // else branch.
                        if (itemIndex < itemCount) {
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                content(itemIndex)
                            }
                        } else {
                            // Each empty cell still takes weight 1f, so items in the last row keep
                            // the same width as items in full rows.
                            Box(Modifier.weight(1f)) // for padding in incomplete final row
                        }
                    }
                }
                // Added after every row, the last one included, so the grid ends with one extra
                // verticalSpacing gap.
                Spacer(modifier = Modifier.height(verticalSpacing))
            }
        }
    }
