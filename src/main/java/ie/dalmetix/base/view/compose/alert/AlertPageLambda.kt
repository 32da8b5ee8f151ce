/*
 * Builds the content lambdas for an alert pager page and for a reorderable podcast row. Each
 * returns a composable receiver lambda instead of composing directly, so the pager or reorderable
 * list that receives it supplies the scope and the argument.
 */
package ie.dalmetix.base.view.compose.alert

import alertitem.AlertItemViewModel
import ui.alert.AlertItemLayout
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.hilt.navigation.compose.hiltViewModel
import ie.dalmetix.base.view.compose.list.ReorderableItemScope
import ie.dalmetix.base.view.compose.playlists.EpisodeCardContent
import ie.dalmetix.base.view.compose.playlists.PlaybackClickAction
import ie.dalmetix.core.model.alert.AlertItem
import app.podcast.PodcastViewModel

/**
 * Alert pager page: shows the alert item at the page index.
 */
internal fun alertPageContent(
    alerts: List<AlertItem>,
    onAction: (() -> Unit)?,
    alertState: AlertState,
): @Composable PagerScope.(Int) -> Unit = { itemIndex ->
    val alert = alerts.getOrNull(itemIndex)
    if (alert != null) {
        // One view model per alert item, initialised only once
        val viewModel = hiltViewModel<AlertItemViewModel>(
            key = "${alert.hashCode()}_${AlertItemViewModel::class.java.simpleName}"
        )
        // The view model outlives recomposition, so this flag stops init from running twice. The
        // view model is keyed by the alert's hashCode, so equal alerts share one. Init gets the
        // page index and the total count: page 1 of 3 alerts gives 1 and 3. A missing onAction
        // becomes an empty lambda.
        if (!viewModel.initialized) {
            viewModel.init(alert, onAction ?: {}, { alertState.close() }, itemIndex, alerts.size)
            viewModel.initialized = true
        }
        AlertItemLayout(viewModel = viewModel)
    }
}

/**
 * Card of a reorderable list item.
 */
internal fun reorderableItemCard(
    viewModel: PodcastViewModel,
    state: State<Boolean?>,
    hapticFeedback: HapticFeedback,
): @Composable ReorderableItemScope.(Boolean) -> Unit = itemCard@{ _ ->
    val interactionSource = remember { MutableInteractionSource() }
    // The click handler is remembered per view model. The same interaction source goes to the card
    // and to its content, so both see one press state.
    Card(
        onClick = remember(viewModel) { PlaybackClickAction(viewModel, 0) },
        modifier = Modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        interactionSource = interactionSource,
    ) {
        EpisodeCardContent(viewModel, state, this@itemCard, hapticFeedback, interactionSource)
    }
}
