/*
 * Shows a white-tinted search icon and calls Navigator.openSearch() when it is tapped. It uses the
 * same clickable-image pattern as the profile action, with a wider end padding.
 */
@file:JvmName("SearchActionKt")

package app.compose.actions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.AppResources.DimenIds
import app.resources.AppResources.DrawableIds
import app.resources.AppResources.StringResourceIds
import ie.dalmetix.base.model.navigator.Navigator
import viewmodel.ActionViewModel

@Composable
fun SearchAction(
    viewModel: ActionViewModel
) {
    val image = painterResource(DrawableIds.ic_search)
    val cd = stringResource(StringResourceIds.profile_title)
    // The tint is always applied because this action has only one image.
    val colorFilter = ColorFilter.tint(Color.White)

    val rightMargin = dimensionResource(DimenIds.very_large_spacing)

    Image(
        painter = image,
        contentDescription = cd,
        modifier = Modifier.padding(end = rightMargin).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = remember(viewModel) {
                {
                    Navigator.openSearch()
                }
            }
        ),
        colorFilter = colorFilter
    )
}
