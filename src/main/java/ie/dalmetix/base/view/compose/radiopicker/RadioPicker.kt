package ie.dalmetix.base.view.compose.radiopicker

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ex.RadioInfo
import ie.dalmetix.base.view.compose.radiopicker.spinner.RadioSpinner
import ie.dalmetix.base.viewmodel.compose.picker.RadioPickerVM

@Composable
fun RadioPicker(
        modifier: Modifier = Modifier,
        viewModel: RadioPickerVM
) {
    // Read the background color from the ViewModel
    val backgroundColor by viewModel.backgroundColor.observeAsState()
    // Remember an animatable state for the background color
    val backgroundAnimatable = remember { Animatable(Color.Transparent) }

    // Animate the background color change with a smooth tween
    LaunchedEffect(backgroundColor) {
        // A null color fades to transparent rather than keeping the last color. Each new color
        // cancels any fade still running and starts from the current value.
        backgroundAnimatable.animateTo(
            targetValue = backgroundColor ?: Color.Transparent,
            // Adjust the duration for animation speed
            animationSpec = tween(durationMillis = 350)
        )
    }

    // The top padding puts the info and spinner below a fixed 104dp band. Both children are drawn
    // in the same Box, so they overlap from the top-left corner.
    Box(
            modifier = modifier
                // Apply the animated background color
                .background(backgroundAnimatable.value)
                .padding(top = 104.dp),
            contentAlignment = Alignment.TopStart
    ) {
        // The spinner is drawn after the info, so it sits on top where the two overlap.
        RadioInfo(viewModel = viewModel)
        RadioSpinner(viewModel = viewModel)
    }
}
