package app.minoza

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.ui.NavigatorFragment
import app.databinding2.FragmentPodcastNetworkBinding
import app.resources.IdRes
import app.resources.LayoutIds
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.share.ShareManager
import app.host.HostActivity
import ie.dalmetix.base.viewmodel.fragment.home.podcasts.publishers.MinoZaFragmentVM
import ie.dalmetix.base.viewmodel.fragment.home.podcasts.publishers.PublisherView
import ie.dalmetix.core.model.offering.OfferingRepo
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.publishers.PublisherRepo
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.base.viewmodel.compose.network.MinoZaLayoutVM
import ie.dalmetix.core.model.stacks.network.NetworkRepo
import stacks.StackItem

/**
 * Fragment to present the user with MinoZa item
 * information
 *
 * @property viewModel {@link MinoZaFragmentVM} View-ViewModel logic
 * @property binding {@link FragmentPodcastNetworkBinding} Binding to the UI
 * @property publisherItem {@link PublisherItem?}
 */
class MinoZaFragment : NavigatorFragment(), PublisherView {

    private lateinit var viewModel: MinoZaFragmentVM
    private lateinit var binding: FragmentPodcastNetworkBinding

    var publisherItem: PublisherItem? = null

    override fun onAttach(context: Context) {

        super.onAttach(context)

        // Get publisher argument passed in via newInstance()...

        arguments?.let {
            // Data Item...
            publisherItem = PublisherRepo.getItem(it.getInt("intent_publisher"))
        }

        // Initialise navigation via Router system...

        navigator = Navigator

    }

    override fun onClose() {
        navigator?.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_podcast_network, container, false)

        viewModel = ViewModelProvider(this).get(MinoZaFragmentVM::class.java)
        // The view reference is set before init so the view model can call back into this fragment
        // during initialisation.
        viewModel.view = this
        // The view model is initialised here with the item read in onAttach, which runs before
        // onCreateView, so publisherItem is already set.
        viewModel.init(publisherItem, OfferingRepo)

        binding.lifecycleOwner = this

        // The network's stacks, loaded for this publisher's network, under the header
        val layoutVM = ViewModelProvider(this).get(MinoZaLayoutVM::class.java)
        layoutVM.init(publisherItem, NetworkRepo)
        binding.root.findViewById<ComposeView>(IdRes.cmpStacks)?.setContent {
            val stacks by layoutVM.stackVM.stacks.observeAsState()
            Column { stacks?.forEach { it.StackItem() } }
        }

        // Add observer to receive customer info updates...

        RevenueCatManager.customerInfo.observe(
            viewLifecycleOwner, Observer {

                // Update view-model bindings when an update to status occurs...

                viewModel.init(publisherItem, OfferingRepo)

                // Each customer info emission re-initialises the view model and rebinds it, so
                // subscription changes update the layout without recreating the fragment.
                bindData(viewModel)

            }

        )

        return binding.root

    }

    override fun onShare() {
        // Sharing and subscribing do nothing when no publisher item was found for the passed id.
        publisherItem?.let { ShareManager.share(it) }
    }

    override fun onSubscribe() {
        (activity as? HostActivity)?.let { host ->
            publisherItem?.let { host.showSubscribe(it) }
        }
    }

    /**
     * Bind the give data (from the VM) to the view
     * (This is recalled if there is a subscription status update)
     *
     * @param vm {@link MinoZaFragmentVM}
     */
    override fun bindData(vm: ViewModel) {

        binding.setViewModel(vm as MinoZaFragmentVM)

    }

    companion object {

        /**
         * Returns instance of a new MinoZaFragment, with the
         * given publisher
         *
         * @param publisherId {@link Int?}
         *
         * @return {@link MinoZaFragment}
         */
        fun newInstance(publisherId: Int?): MinoZaFragment {
            val fragment = MinoZaFragment()
            val args = Bundle()
            // A null publisherId is stored as -1, so the repo lookup in onAttach is always given
            // an Int and never a missing key.
            args.putInt("intent_publisher", publisherId ?: -1)
            fragment.arguments = args
            return fragment
        }

    }

}
