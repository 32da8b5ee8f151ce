/*
 * Stores new text in the shared state only when it has 80 characters or fewer; longer input is
 * dropped, not trimmed.
 */
package ie.dalmetix.base.view.fragment.home.playlist

import androidx.compose.runtime.MutableState

class PlaylistSearchTextHandler(
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text.length <= 80) {
            textState.value = text
        }
    }
}
