/*
 * Renders a three-row lazy column under Robolectric, with each row wrapped in a reorderable item
 * whose box is also its drag handle, then drives a downward touch drag and checks the backing list
 * and the interactions the handle reported. showList must run before dragDown: it builds the
 * activity, sets the content and waits for idle, so the tagged nodes exist before they are looked
 * up. The interaction source and the recorded list are fields, so the collector started during
 * composition fills the same list the assertions read afterwards.
 */
package ie.dalmetix.base.view.compose.list

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The playlist screen's drag-to-reorder, through the app's reorderable list state factory and
 * ReorderableItem: dragging a row's handle past the middle of the next row moves it there, and
 * the handle's interaction source sees the drag start and stop.
 */
@RunWith(RobolectricTestRunner::class)
class ReorderableListTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * One source is shared by every row's handle, so the drag's start and stop arrive here
     * whichever row is dragged.
     */
    private val source = MutableInteractionSource()
    private val interactions = mutableListOf<Interaction>()

    private fun showList(rows: MutableList<String>, enabled: Boolean) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Keyed on the source, so collection starts once and records interactions in arrival
            // order; the check that the stop carries its start relies on that order.
            LaunchedEffect(source) { source.interactions.collect { interactions.add(it) } }
            val listState = rememberLazyListState()
            // The move removes the row at from and reinserts it at to. With a, b, c and from 0, to
            // 1, removeAt takes a and leaves b, c, then add at 1 gives b, a, c.
            val reorderState = rememberReorderableLazyColumnState(listState, enabled = enabled) { from, to ->
                rows.add(to, rows.removeAt(from))
            }
            LazyColumn(state = listState) {
                // Rows are keyed by their own text, so the texts must be unique; the same text is
                // the ReorderableItem key, which ties the item to its lazy-list entry.
                items(rows, key = { it }) { row ->
                    ReorderableItem(reorderState, key = row) {
                        // with(this) brings the item scope into reach for draggableHandle; each
                        // row is 50 dp tall and tagged with its text for lookup.
                        Box(with(this) { Modifier.fillMaxWidth().height(50.dp).testTag(row).draggableHandle(interactionSource = source) })
                    }
                }
            }
        }
        compose.waitForIdle()
    }

    private fun dragDown(tag: String, steps: Int) {
        compose.onNodeWithTag(tag).performTouchInput {
            down(center)
            // Each step moves 10 dp. Six steps from the centre of the first 50 dp row take the
            // pointer from 25 dp to 85 dp, past the 75 dp middle of the second row.
            repeat(steps) { moveBy(androidx.compose.ui.geometry.Offset(0f, 10.dp.toPx())) }
            up()
        }
        // Lets the move callback and the recomposition it causes finish before the caller reads
        // rows.
        compose.waitForIdle()
    }

    @Test
    fun draggingFirstRowPastSecondMovesIt() {
        val rows = mutableStateListOf("a", "b", "c")
        showList(rows, enabled = true)
        dragDown("a", 6)
        assertEquals(listOf("b", "a", "c"), rows.toList())
        // Exactly two interactions: one start and one stop, and the stop must hold the very start
        // object it ends.
        assertEquals(2, interactions.size)
        assertSame(interactions[0], (interactions[1] as DragInteraction.Stop).start)
    }

    @Test
    fun listStateMadeWithoutEnabledIgnoresDrags() {
        val rows = mutableStateListOf("a", "b", "c")
        showList(rows, enabled = false)
        // This is the same 60 dp drag as the enabled case, so only the enabled flag differs
        // between the two tests.
        dragDown("a", 6)
        assertEquals(listOf("a", "b", "c"), rows.toList())
    }
}
