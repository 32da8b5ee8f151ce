/*
 * Builds a scrolling list of podcast networks followed by recommendations. Each section and its
 * heading appear only when the view model's LiveData holds a non-empty list. Both LiveData values
 * are observed as Compose state, so the list recomposes whenever either one changes. The list is
 * padded to stay clear of the system bars and of the play bar and navigation bar, whose heights
 * come from dimension resources. Both sections render through the same networks helper and share
 * one fragment state.
 */
package ie.dalmetix.base.view.compose.network

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.compose.rememberFragmentState
import podcast.PodcastViewModel
import app.resources.DimenIds

@Composable
fun MinoZaLayout(viewModel: PodcastViewModel) {

    val state = rememberLazyListState()
    // observeAsState has no initial value here, so network stays null until the LiveData emits,
    // and the isNullOrEmpty check treats that case as empty.
    val network by viewModel.podcastNetworks.observeAsState()
    val recommendation by viewModel.recommendationViewModel.recommendations.observeAsState()

    // This fragment state is remembered once and passed to both networks calls.
    val fragment = rememberFragmentState()

    // The bottom padding adds both bar heights so that the last rows are not hidden behind them.
    val playbar = dimensionResource(id = DimenIds.main_playbar_height)
    val navbar = dimensionResource(id = DimenIds.main_navbar_height)

    // Leave room below the list for the play bar and the navigation bar
    val modifier = Modifier.fillMaxSize()
        .statusBarsPadding()
        .navigationBarsPadding()
        .padding(bottom = playbar + navbar)

    LazyColumn(
        modifier = modifier,
        state = state,
        content = {
            // Network and recommendation lists

            whenever (
                itemCondition = !network.isNullOrEmpty(),
                whenContent = {

                    item {
                        // The heading item sits inside the condition, so an empty or missing
                        // network list shows neither a heading nor any rows.
                        Text(
                            modifier = Modifier.padding(vertical = 12.dp),
                            text = "Podcast Network",
                            fontSize = 20.sp,
                            color = Color.Black,
                            letterSpacing = 0.5.sp,
                            fontWeight = FontWeight.Light
                        )
                    }

                    networks(
                        entities = network.orEmpty(),
                        activity = GImplementation.getInstance().getCurrentStateContext(),
                        fragment = fragment
                    )
                }

            )

            whenever (
                itemCondition = !recommendation.isNullOrEmpty(),
                whenContent = {
                    item {
                        // Recommendations reuse the networks renderer, so each one is drawn as a
                        // network entry; orEmpty only satisfies the nullable type, because the
                        // condition has already excluded null.
                        Text(
                            modifier = Modifier.padding(vertical = 12.dp),
                            text = "Recommendation",
                            fontSize = 20.sp,
                            color = Color.Black,
                            letterSpacing = 0.5.sp,
                            fontWeight = FontWeight.Light
                        )
                    }

                    networks(
                        entities = recommendation.orEmpty(),
                        activity = GImplementation.getInstance().getCurrentStateContext(),
                        fragment = fragment
                    )

                }
            )

        }
    )

}
