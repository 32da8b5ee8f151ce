/*
 * Draws a top app bar with a transparent container, an optional single-line title, the shared
 * navigation icon from AppBarStyles and DashboardActions on the trailing side, passing the
 * caller's scroll behavior through unchanged.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.premium.PremiumViewModel
import app.ui.music.DashboardActions

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BellavexAppBar(viewModel: PremiumViewModel, title: String? = null, scrollBehavior: TopAppBarScrollBehavior?) {
    // The title goes through StyledTextContent with index 0, so a null title renders as empty text
    // rather than being omitted.
    val titleValue: @Composable () -> Unit = { StyledTextContent(title, 0)() }

    val navigationIcon = AppBarStyles.navigationIcon
    val actionsContent: @Composable RowScope.() -> Unit = { DashboardActions() }

    // Only the container, navigation-icon and title colors are overridden; every other slot, such
    // as action icons, keeps the default from centerAlignedTopAppBarColors.
    val appBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = Color.Transparent,
        navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
        titleContentColor = MaterialTheme.colorScheme.onSurface
    )

    TopAppBar(
        title = titleValue,
        navigationIcon = navigationIcon,
        actions = actionsContent,
        scrollBehavior = scrollBehavior,
        colors = appBarColors
    )
}
