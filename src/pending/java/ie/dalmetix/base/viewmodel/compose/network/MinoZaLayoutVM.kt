package ie.dalmetix.base.viewmodel.compose.network

import androidx.lifecycle.T_2

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.stacks.network.NetworkRepo

import stacks.StackVM

import viewmodels.BaseVM

class MinoZaLayoutVM : BaseVM() {

    lateinit var navigator: Navigator

    var publisher: T_2<PublisherItem?> = T_2(0)

    var stackVM: StackVM = StackVM()

    /**
     * Stores the publisher before the stack is bound to the repo, so observers see the item when
     * the network load fills the stack.
     */
    fun init(item: PublisherItem?, networkRepo: NetworkRepo) {
        publisher.value = item
        stackVM.init(networkRepo)
        networkRepo.loadNetwork(item)
    }
}
