package app.dispatch

import androidx.lifecycle.Observer
import app.login4.LoginViewModel
import ie.dalmetix.base.view.adapter.music.MusicMoodsAdapter
import ie.dalmetix.base.view.adapter.music.MusicStreamsAdapter
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.streams.StreamItem

/**
 * An observer that hands each new value to its owner; [kind] says which owner it serves.
 * Kind 1: the moods page's moods, handed to its adapter with the footer.
 * Kind 3: the debug login's passcode, submitted once it has its full length.
 * Kind 4: a streams page's list, handed to its adapter.
 */
class StateObserver(private val owner: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            @Suppress("UNCHECKED_CAST")
            1 -> (owner as MusicMoodsAdapter).addFooterAndSubmitList(value as List<BaseItem>?)
            3 -> (owner as LoginViewModel).let { login ->
                if ((value as String?)?.length == LoginViewModel.PASSCODE_LENGTH) login.submit()
            }
            @Suppress("UNCHECKED_CAST")
            4 -> (owner as MusicStreamsAdapter).submitList(value as List<StreamItem>?)
        }
    }
}
