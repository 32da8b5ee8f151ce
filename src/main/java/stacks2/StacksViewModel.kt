/*
 * Exposes a stack list LiveData that init swaps for the repo's own instance.
 */
package stacks2

import androidx.lifecycle.MutableLiveData
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.stacks.StackItem
import ie.dalmetix.core.model.stacks.StackRepo

class StacksViewModel : ComposedViewModel() {
    var stacks = MutableLiveData<ArrayList<StackItem>?>(null)

    /**
     * Observers attached before init keep the old, empty LiveData.
     */
    fun init(stack: StackRepo) {
        @Suppress("UNCHECKED_CAST")
        stacks = stack.stacks as MutableLiveData<ArrayList<StackItem>?>
    }
}
