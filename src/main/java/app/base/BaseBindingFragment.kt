package app.base

import app.ui5.BaseAuthFragment
import app.ui5.ProgressView

/**
 * A sign-in page fragment on its layout, bound to a view model of type [VM]; progress, going home
 * and finishing act on its host activity ([BaseAuthFragment]).
 */
abstract class BaseBindingFragment<VM>(layoutId: Int, @Suppress("UNUSED_PARAMETER") variant: Int = 0) :
    BaseAuthFragment<ProgressView>(layoutId)
