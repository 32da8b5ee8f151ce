package app.ui.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.premium.PremiumViewModel
import ie.dalmetix.core.model.revenuecat.RevenueCatManager

/** The parts [BellavexAppBar] shares: the tabs are the app's top pages, so no navigation icon. */
object AppBarStyles {
    val navigationIcon: @Composable () -> Unit = {}
}

/**
 * A tab's top bar (the podcast and library tabs): [BellavexAppBar] titled [title] over the premium
 * view model, which reads the billing manager's premium state from the first composition on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TabAppBar(title: String) {
    val viewModel: PremiumViewModel = viewModel()
    if (!viewModel.composed) {
        viewModel.init(RevenueCatManager)
        viewModel.composed = true
    }
    BellavexAppBar(viewModel, title, TopAppBarDefaults.pinnedScrollBehavior())
}
