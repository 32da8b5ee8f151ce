/*
 * Shows the radio picker as a lazy list item. It takes a Hilt view model, wires it once to the
 * repositories and the player, then hands it to the picker composable.
 */
package app.radio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.renvolia.framework.player.Player
import ie.dalmetix.base.view.compose.radiopicker.RadioPicker
import ie.dalmetix.base.viewmodel.compose.picker.RadioPickerVM
import ie.dalmetix.core.model.like.LikeRepo
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamRepo
import ie.dalmetix.core.model.stacks.station.StationStackRepo

@Composable
fun LazyItemScope.RadioPickerView(appBarColor: (Color) -> Unit) {

    // The view model is shared across recompositions, so it is only set up once
    val vm = hiltViewModel<RadioPickerVM>().also { vm ->
        if (!vm.composed) {
            // Null colors from the view model are dropped, so the caller's callback only ever
            // receives real colors.
            vm.init(
                stationsRepo = StationRepo,
                streamRepo = StreamRepo,
                scheduleRepo = ScheduleRepo,
                stationStackRepo = StationStackRepo,
                likedRepo = LikeRepo,
                player = Player,
                appBarColor = { color -> color?.let(appBarColor) }
            )
            // The flag lives on the view model, so it outlives this composition. It is set only
            // after init has run.
            vm.composed = true
        }
    }

    RadioPicker(viewModel = vm)

}
