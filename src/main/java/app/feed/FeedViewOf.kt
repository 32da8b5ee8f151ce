package app.feed

import app.base3.BaseViewModel

/**
 * The feed model's view as the screen type the model drives, or null when none (or another) is
 * attached.
 */
inline fun <reified T> BaseViewModel.getView(): T? = view as? T
