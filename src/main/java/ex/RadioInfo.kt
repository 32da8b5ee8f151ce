/*
 * Renders a radio station card as a Compose function. It shows a square main image with a like
 * toggle and a play button laid over its bottom edge, and below it a translucent strip with the
 * title, start–end text and, optionally, a schedule button. Every value it shows is read from
 * LiveData on the view model through observeAsState, so the card recomposes whenever one of them
 * emits. User taps are passed straight back to the view model as like and openSchedule calls.
 */
package ex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.player4.PlayButton
import app.resources.AppResources.DimenIds
import app.resources.AppResources.DrawableIds

import coil.compose.AsyncImage
import coil.request.ImageRequest

import ie.dalmetix.base.viewmodel.compose.picker.RadioPickerVM

/**
 * Holds no state of its own; everything displayed is derived from the passed view model on each
 * recomposition.
 */
@Composable
fun RadioInfo(modifier: Modifier = Modifier, viewModel: RadioPickerVM) {
    val hapticFeedback = LocalHapticFeedback.current
    // observeAsState without an initial value yields null until each LiveData has emitted, so
    // every read below has to tolerate null.
    val mainImage = viewModel.mainImage.observeAsState()
    val backgroundColour = viewModel.backgroundColor.observeAsState()
    val title = viewModel.title.observeAsState()
    val startEnd = viewModel.startEnd.observeAsState()
    val hasSchedule = viewModel.hasSchedule.observeAsState()
    val liked = viewModel.isLiked.observeAsState()
    // Needed only to build the Coil ImageRequest for the main image.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .padding(
                top = 54.dp,
                bottom = dimensionResource(id = DimenIds.large_spacing)
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // size() with a single dimension makes the box square, and the footer row uses the same
        // dimension as its width so the two line up edge to edge.
        Box(
            modifier = Modifier
                .size(dimensionResource(id = DimenIds.radio_main_image)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The placeholder drawable is shown while the image loads. Fit scales the picture to
            // lie entirely inside the square without cropping.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(mainImage.value)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(id = DrawableIds.gl_placeholder),
                contentScale = ContentScale.Fit,
            )
            // Overlaid on the image at its bottom centre; SpaceBetween pushes the like icon to the
            // left edge and the play button to the right.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(dimensionResource(id = DimenIds.default_spacing))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                // Comparing with true treats a null isLiked the same as false, so the outline icon
                // shows until the view model says otherwise.
                val painter =
                    if (liked.value == true) painterResource(id = DrawableIds.ic_like_white_filled) else painterResource(
                        id = DrawableIds.ic_like_white
                    )
                // indication = null removes the ripple. The remembered interaction source keeps
                // the same instance across recompositions.
                Image(painter = painter, contentDescription = null,
                    modifier = Modifier
                        .size(21.dp)
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // The icon does not flip here. It changes only after like() causes
                            // isLiked to emit a new value, which triggers recomposition with the
                            // other painter.
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                            viewModel.like()
                        })
                // The background colour may still be null if that LiveData has not emitted yet.
                PlayButton(
                    color = backgroundColour.value,
                    playableItemVM = viewModel.playableItemVM
                )
            }
        }
        // The bottom corners are rounded to match the card edge. A 10% white overlay sets the
        // strip apart from whatever lies behind it.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
                .background(Color.White.copy(alpha = 0.1f))
                .width(dimensionResource(id = DimenIds.radio_main_image))
                .padding(dimensionResource(id = DimenIds.default_spacing)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null title or start–end value renders as empty text, so the column keeps its
                // slot in the row.
                Text(
                    text = title.value ?: "",
                    style = TextStyle(fontSize = 10.sp),
                )
                Text(
                    text = startEnd.value ?: "",
                    style = TextStyle(fontSize = 10.sp),
                )
            }
            // Only an explicit true shows the button; both null and false hide it.
            if (hasSchedule.value == true) {
                Image(
                    painter = painterResource(id = DrawableIds.button_moremenu),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = dimensionResource(id = DimenIds.small_spacing))
                        .size(24.dp)
                        .clip(CircleShape)
                        .clickable {
                            // Unlike the like icon, this tap gives no haptic feedback but keeps
                            // the default click indication, clipped to a circle.
                            viewModel.openSchedule()
                        }
                )
            }
        }
    }
}
