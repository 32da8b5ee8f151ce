/*
 * Builds the lazy list for the publisher screen: a banner item, then one item holding a two-column
 * static grid of publisher tiles. It is a function object passed straight to LazyColumn, and it
 * reads the list from the State during composition, so new values reach the grid without
 * rebuilding it. Each tile gets its own Hilt view model, which is initialised with its publisher
 * the first time it is composed.
 */
package podcast

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.layout.StaticVerticalGrid
import app.publisher.PublisherViewModel as PublisherItemViewModel
import app.resources.DimenIds
import ie.dalmetix.base.view.compose.banner.SectionBanner
import ie.dalmetix.core.model.banners.BannerTarget
import ie.dalmetix.core.model.publishers.PublisherItem
import publisher2.PublisherItem as PublisherItemComposable

class PublisherListContent(private val itemsState: State<List<PublisherItem>?>) : (LazyListScope) -> Unit {

    override operator fun invoke(listScope: LazyListScope) {
        // The publisher banners lead the list.
        listScope.item {
            SectionBanner(BannerTarget.PUBLISHER)
        }
        listScope.item {
            // Two columns, with the item count taken from the current list, or zero while the
            // state holds null.
            StaticVerticalGrid(
                Modifier.padding(
                    start = dimensionResource(DimenIds.large_spacing),
                    top = dimensionResource(DimenIds.medium_spacing),
                    end = dimensionResource(DimenIds.large_spacing)
                ),
                2,
                itemsState.value?.size ?: 0,
                dimensionResource(DimenIds.medium_spacing),
                dimensionResource(DimenIds.medium_spacing)
            ) { i ->
                itemsState.value?.get(i)?.let { item ->
                    // One view model per publisher, keyed by the publisher id
                    val itemViewModel = hiltViewModel<PublisherItemViewModel>(
                        key = item.id?.let { "${it}_${PublisherItemViewModel::class.java.simpleName}" }
                    )
                    // The view model outlives the composable, so this flag stops init from running
                    // again on recomposition. A null id gives a null key, so every publisher
                    // without an id shares the default view model.
                    if (!itemViewModel.composed) {
                        itemViewModel.init(item)
                        itemViewModel.composed = true
                    }
                    PublisherItemComposable(vm = itemViewModel)
                }
            }
        }
    }
}
