/*
 * Shows the profile icon in a toolbar-style action row, switching to a premium image when the view
 * model reports premium status, and opens ProfileActivity on tap. The premium flag is observed as
 * Compose state, so a change to the LiveData recomposes the icon and its tint together.
 */
@file:JvmName("ProfileActionKt")

package app.compose.actions

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.livedata.observeAsState
import app.resources.AppResources.DimenIds
import app.resources.AppResources.DrawableIds
import app.resources.AppResources.StringResourceIds
import ie.dalmetix.base.view.activity.profile.ProfileActivity
import viewmodel.ActionViewModel

@Composable
fun ProfileAction(
    viewModel: ActionViewModel
) {
    val context = LocalContext.current

    // This is null until the LiveData emits, and null is treated the same as not premium.
    val isPremium by viewModel.premium.observeAsState()

    // Comparing with true maps both false and null to the regular icon.
    val image = if (isPremium == true) {
        painterResource(DrawableIds.premium_profile)
    } else {
        painterResource(DrawableIds.ic_profile)
    }


    val cd = stringResource(StringResourceIds.profile_title)
    // The premium image keeps its own colours; the regular icon is tinted white.
    val colorFilter = if (isPremium == true) {
        null
    } else {
        ColorFilter.tint(Color.White)
    }

    val rightMargin = dimensionResource(DimenIds.large_spacing)

    Image(
        painter = image,
        contentDescription = cd,
        modifier = Modifier.padding(end = rightMargin).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = remember(context) {
                {
                    context.startActivity(Intent(context, ProfileActivity::class.java))
                }
            }
        ),
        colorFilter = colorFilter
    )
}
