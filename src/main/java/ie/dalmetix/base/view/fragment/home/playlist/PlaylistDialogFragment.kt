/*
 * Shows a dialog whose view is a Compose view that renders PlaylistDialogContent with this
 * fragment. newInstance attaches an empty argument bundle, and onAttach sets navigator from Router
 * only when arguments are present.
 */
package ie.dalmetix.base.view.fragment.home.playlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.compose.content
import app.di.navigation.Router
import app.base.ui.BaseDialogFragment

class PlaylistDialogFragment : BaseDialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            navigator = Router.INSTANCE.provideNavigator()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content { PlaylistDialogContent(this@PlaylistDialogFragment) }

    companion object {
        fun newInstance(): PlaylistDialogFragment {
            val args = Bundle()
            val fragment = PlaylistDialogFragment()
            // Even an empty Bundle is non-null, so onAttach will fetch the navigator.
            fragment.arguments = args
            return fragment
        }
    }
}
