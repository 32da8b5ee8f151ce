package ie.dalmetix.base.view.fragment.home.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

// Closes the dialog once the dismiss state turns true.
@Composable
internal fun PlaylistDialogFragment.dismissWhenTrue(
    dismiss: State<Boolean?>,
) = LaunchedEffect(dismiss.value) {
    // Comparing to true treats null and false alike, so the dialog stays open until the value is
    // true.
    if (dismiss.value == true) {
        this@dismissWhenTrue.dismiss()
    }
}
