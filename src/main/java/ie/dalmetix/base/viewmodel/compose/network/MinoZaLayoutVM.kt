/*
 * Holds the selected publisher as LiveData and starts loading its network, handing the same repo
 * to a stacks view model first.
 */
package ie.dalmetix.base.viewmodel.compose.network

import androidx.lifecycle.MutableLiveData

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.stacks.network.NetworkRepo

import stacks2.StacksViewModel

import app.base3.BaseViewModel

class MinoZaLayoutVM : BaseViewModel() {

    lateinit var navigator: Navigator

    var publisher: MutableLiveData<PublisherItem?> = MutableLiveData()

    var stackVM: StacksViewModel = StacksViewModel()

    fun init(item: PublisherItem?, networkRepo: NetworkRepo) {
        publisher.value = item
        // The stacks view model receives the repo before loadNetwork is called for the item.
        stackVM.init(networkRepo)
        networkRepo.loadNetwork(item)
    }
}
