package app.fragment

import androidx.fragment.app.Fragment
import app.base3.ListenerViewModel

/**
 * The presenter of a sign-in fragment, kept in the fragment's own view-model store (so it outlives
 * the fragment's view across recreation) and told when that view goes ([FragmentViewModelDelegate]).
 */
inline fun <reified VM : ListenerViewModel> Fragment.presenterViewModels(): Lazy<VM> =
    FragmentViewModelDelegate(
        this,
        VM::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras })
