package stacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import app.resources.DimenIds
import app.theme.AppTypography
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.stacks.StackItem

/**
 * One stack of a stacks list: its title, then a row of its items as its content list loads them
 * (the stack's data holds the parsed items), each drawn by [StackItemContent] for the stack's layout.
 */
@Composable
fun StackItem.StackItem() {
    val data = data.observeAsState()
    val itemsState: State<List<BaseItem>?> = remember(data) {
        derivedStateOf { (data.value as? List<*>)?.filterIsInstance<BaseItem>() }
    }
    val spacing = dimensionResource(DimenIds.default_spacing)
    val content = StackItemContent(itemsState, this, LocalConfiguration.current.screenWidthDp)
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = spacing)) {
        title?.let {
            Text(text = it, style = AppTypography.header, modifier = Modifier.padding(horizontal = spacing))
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = spacing),
            horizontalArrangement = Arrangement.spacedBy(spacing),
        ) {
            items(itemsState.value?.size ?: 0) { index -> content(index) }
        }
    }
}
