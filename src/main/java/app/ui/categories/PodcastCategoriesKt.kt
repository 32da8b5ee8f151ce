/*
 * Shows podcast categories from the view model's LiveData as a two-column lazy grid. The grid sits
 * in a full-size box whose bottom padding clears the play bar and nav bar. Each tile gets its own
 * Hilt view model keyed by category id, and it is initialised with its category only the first
 * time that model is seen.
 */
package app.ui.categories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.category.CategoryItem
import app.lazy.CategoryItemViewModel
import app.resources.DimenIds
import ie.dalmetix.base.viewmodel.compose.categories.CategoriesVM as PodcastCategoriesViewModel

@Composable
fun PodcastCategoriesLayout(categoriesVM: PodcastCategoriesViewModel) {

    // Remembered so that the scroll position survives recomposition.
    val lazyGridState = rememberLazyGridState()
    // This is null until the LiveData emits, and orEmpty below renders that as an empty grid.
    val categories by categoriesVM.categories.observeAsState()

    val playbarHeight = dimensionResource(id = DimenIds.main_playbar_height)
    val itemPadding = dimensionResource(id = DimenIds.medium_spacing)
    val navbarHeight = dimensionResource(id = DimenIds.main_navbar_height)
    val largeSpacing = dimensionResource(id = DimenIds.large_spacing)

    // The bottom padding is the sum of both bar heights; for example, 56dp + 64dp gives 120dp, so
    // the last row is not hidden under them.
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(
            start = largeSpacing,
            end = largeSpacing,
            bottom = playbarHeight + navbarHeight
        ), contentAlignment = Alignment.TopStart
    ) {
        // Two fixed columns regardless of screen width; rows are spaced by the medium spacing
        // dimension. Each category is a tile that opens its series.
        LazyVerticalGrid(
            columns = GridCells.Fixed(count = 2),
            state = lazyGridState,
            verticalArrangement = Arrangement.spacedBy(itemPadding),
            horizontalArrangement = Arrangement.spacedBy(itemPadding)
        ) {
            items(categories.orEmpty()) { item ->
                // One view model per category, keyed by the category id
                val itemViewModel = hiltViewModel<CategoryItemViewModel>(key = "${item.id}_${CategoryItemViewModel::class.java.simpleName}")
                // The flag lives on the view model, so init runs once per key. Later changes to
                // the item for the same id are not pushed into the model.
                if (!itemViewModel.composed) {
                    itemViewModel.init(item)
                    itemViewModel.composed = true
                }
                CategoryItem(vm = itemViewModel)
            }
        }
    }
}
