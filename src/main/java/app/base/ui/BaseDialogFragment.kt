package app.base.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ie.dalmetix.base.model.navigator.Navigator

/**
 * The app's bottom-sheet dialogs: each holds the navigator it was handed (in newInstance or
 * onAttach), like NavigatorFragment does for the screens.
 */
open class BaseDialogFragment : BottomSheetDialogFragment() {
    var navigator: Navigator? = null
}
