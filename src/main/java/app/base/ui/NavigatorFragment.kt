/*
 * Fragment base that exposes the Navigator singleton through a nullable field, set when the
 * fragment attaches.
 */
package app.base.ui

import android.content.Context
import androidx.fragment.app.Fragment
import ie.dalmetix.base.model.navigator.Navigator

open class NavigatorFragment : Fragment() {
    var navigator: Navigator? = null

    @Override
    override fun onAttach(context: Context) {
        navigator = Navigator
        super.onAttach(context)
    }
}
