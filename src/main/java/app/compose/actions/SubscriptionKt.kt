/*
 * Renders a tappable free-listen badge driven by FreeListenViewModel's LiveData, plus an alert for
 * an existing subscription. FreeListenAction observes three streams as Compose state: enabled
 * gates the badge, listens picks the icon and badge text, and showAlreadySubscribedAlert gates the
 * dialog. Taps go to viewModel.onClick and dismissal to onAlreadySubscribedAlertDismissed, so the
 * view model owns every state change and these composables only read it.
 */
package app.compose.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.CircleShape
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ColorResources
import app.home.viewmodel.FreeListenViewModel
import app.theme.AppTypography

@Composable
fun AlreadySubscribedAlertDialog(message: String, onDismiss: () -> Unit) {

        // Both the OK button and a back press or outside tap call onDismiss, so the caller sees a
        // single dismissal path.
        AlertDialog(onDismissRequest = onDismiss,
                confirmButton = {
                        TextButton(onClick = onDismiss) {
                                Text(text = stringResource(StringResourceIds.misc_ok))
                        }
                },
                title = { Text(text = stringResource(StringResourceIds.app_name)) },
                text = { Text(text = message) })
}

@Composable
fun FreeListenAction(viewModel: FreeListenViewModel) {

        // observeAsState yields null until the LiveData first emits, which is why each value is
        // nullable and compared with true below.
        val enabled by viewModel.enabled.observeAsState()
        val listens: String? by viewModel.listens.observeAsState()
        val showAlreadySubscribedAlert by viewModel.showAlreadySubscribedAlert.observeAsState()

        // A null (not yet emitted) or false value hides the badge entirely.
        if (enabled == true) {
                // The box is 28 dp wide but the icon only 24 dp, leaving room for the badge
                // aligned at TopEnd to overhang it. indication = null removes the press ripple.
                Box(
                        modifier = Modifier
                                .padding(end = dimensionResource(id = DimenIds.very_large_spacing))
                                .height(24.dp)
                                .width(28.dp)
                                .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                ) {
                                        viewModel.onClick()
                                },
                        contentAlignment = Alignment.TopStart,
                ) {
                        // Only the exact string "0" selects the coral tag. Any other count,
                        // including null, shows the white one.
                        Image(
                                painter = when (listens) {
                                        "0" -> painterResource(id = DrawableIds.tag_coral)
                                        else -> painterResource(id = DrawableIds.tag_white)
                                },
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                        )

                        Box(modifier = Modifier
                                .size(16.dp)
                                .clip(CircleShape)
                                .background(colorResource(ColorResources.shuffle_coral))
                                .align(Alignment.TopEnd),
                                contentAlignment = Alignment.TopStart
                        ) {
                                // While listens is null the badge text falls back to "99".
                                Text(
                                        text = listens ?: "99",
                                        modifier = Modifier.align(Alignment.Center),
                                        style = AppTypography.badgeLabel
                                )
                        }
                }
        }

        // This check sits outside the enabled block, so the alert can appear even while the badge
        // is hidden.
        if (showAlreadySubscribedAlert == true) {
                AlreadySubscribedAlertDialog(message = stringResource(StringResourceIds.premium_subscription_exists_txt)) {
                        // This only notifies the view model. The dialog leaves the composition
                        // once showAlreadySubscribedAlert is no longer true.
                        viewModel.onAlreadySubscribedAlertDismissed()
                }
        }
}
