/*
 * Resolves view models for Compose through a Hilt factory that wraps the store owner's default
 * factory. Both hiltViewModel overloads get that factory from createHiltViewModelFactory. They
 * take creation extras from the owner when it provides defaults, or use empty extras otherwise,
 * then hand type, owner, key, factory and extras to Compose's viewModel. The second overload also
 * attaches creationCallback to the extras, so the model is built through a factory of type VMF.
 */
package hilt.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner as CurrentViewModelStoreOwner
import dagger.hilt.android.lifecycle.withCreationCallback
import androidx.lifecycle.viewmodel.CreationExtras.Empty as EmptyCreationExtras
import androidx.hilt.navigation.HiltViewModelFactory

/**
 * Creates a Hilt view model factory for [viewModelStoreOwner] that delegates to the owner's default factory.
 * Returns `null` when the owner has no default factory.
 */
@Composable
public fun createHiltViewModelFactory(
    viewModelStoreOwner: ViewModelStoreOwner
): ViewModelProvider.Factory? {
    return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        // LocalContext.current is read here, so this function can only be called from a composable
        // context.
        HiltViewModelFactory(
            LocalContext.current,
            viewModelStoreOwner.defaultViewModelProviderFactory
        )
    } else {
        null
    }
}

/**
 * Returns a Hilt view model of type [VM] from [viewModelStoreOwner].
 */
@Composable
public inline fun <reified VM : ViewModel> hiltViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = CurrentViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null
): VM {
    val factory = createHiltViewModelFactory(viewModelStoreOwner)
    // Repeats the check in createHiltViewModelFactory: owners with defaults supply their own
    // extras, and all other owners get empty extras.
    val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        EmptyCreationExtras
    }

    return viewModel(
        VM::class.java,
        viewModelStoreOwner,
        key,
        factory,
        creationExtras
    )
}

/**
 * Returns a Hilt view model of type [VM] from [viewModelStoreOwner], created through [creationCallback].
 * @see dagger.hilt.android.lifecycle.HiltViewModelExtensions
 */
@Composable
public inline fun <reified VM : ViewModel, reified VMF> hiltViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = CurrentViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String?,
    noinline creationCallback: (VMF) -> ViewModel
): VM {
    val factory = createHiltViewModelFactory(viewModelStoreOwner)
    val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        // withCreationCallback returns extras that carry the callback, which Hilt invokes with the
        // VMF-typed factory to create the model.
        viewModelStoreOwner.defaultViewModelCreationExtras.withCreationCallback(creationCallback)
    } else {
        EmptyCreationExtras.withCreationCallback(creationCallback)
    }

    // The key tells apart several view models of the same type in one owner. In this overload it
    // has no default, unlike the first overload.
    return viewModel(
        VM::class.java,
        viewModelStoreOwner,
        key,
        factory,
        creationExtras
    )
}
