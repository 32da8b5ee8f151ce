/*
 * A DialogFragment that shows the RevenueCat paywall for a series, a publisher, or a bare offer
 * and entitlement pair. onAttach reads the arguments written by one of the three factories.
 * onCreateDialog then builds the SubscribeViewModel, initialises it with ids taken from whichever
 * source is present, and hosts a ComposeView that renders the paywall. PaywallEventListener calls
 * back into the purchase handlers, and a successful purchase follows the series and closes the
 * dialog. Closing through this class's dismiss starts playback of the podcast passed in, if there
 * is one.
 */
package app.paywall

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialog
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialogOptions
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.player.Player
import app.analytics4.newEvent
import app.log2.LogHelper
import app.playback.play
import app.series2.SeriesDetailFragment
import app.subscribe.DialogBindable
import app.subscribe.SubscribeViewModel
import co.AuthManager
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.notification.NotificationManager
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.user.BellavexUser
import ie.dalmetix.core.model.user.User

class PodcastSubscriptionDialog : DialogFragment(), DialogBindable<SubscribeViewModel> {

    /**
     * Assigned only in onCreateDialog, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SubscribeViewModel

    var seriesItem: SeriesItem? = null
    var podcastItem: PodcastItem? = null
    var publisherItem: PublisherItem? = null
    /**
     * Set only from the offer and entitlement factory's arguments. Used only when neither a series
     * nor a publisher is present.
     */
    private var offerId: String? = null
    private var entitlementId: String? = null

    companion object {
        /**
         * Either argument may be null. A podcast given here is played when the dialog is
         * dismissed.
         */
        fun newInstance(series: SeriesItem?, podcast: PodcastItem?) = PodcastSubscriptionDialog().apply {
            val bundle = Bundle()
            bundle.putSerializable("intent_series", series)
            bundle.putSerializable("intent_podcast", podcast)
            arguments = bundle
        }

        fun newInstance(publisher: PublisherItem) = PodcastSubscriptionDialog().apply {
            val bundle = Bundle()
            bundle.putSerializable("intent_publisher", publisher)
            arguments = bundle
        }

        /**
         * The strings are stored with putSerializable and read back in onAttach with getString,
         * which works because the stored values are Strings.
         */
        fun newInstance(offer: String?, entitlement: String?) = PodcastSubscriptionDialog().apply {
            val bundle = Bundle()
            bundle.putSerializable("intent_offer", offer)
            bundle.putSerializable("intent_entitlement", entitlement)
            arguments = bundle
        }
    }

    override fun onSubscribe() {
        // subscribe button has been tapped
    }

    /**
     * Callback when subscription has been completed successfully
     */
    internal fun handlePurchaseCompleted() {
        LogHelper.debug(this, "Purchase completed successfully")

        // Analytics are sent whenever a series is present, whether or not it was already followed.
        seriesItem?.let { series ->
            // follow the series unless it is already followed
            if (series.selected.value != true) {
                User.followUserSeries(AuthManager.getUser() as BellavexUser, series) {
                    // postValue lets the follow callback set the flag from any thread.
                    series.selected.postValue(true)
                }
                // The notification preference is added straight away rather than in the follow
                // callback.
                NotificationManager.addPreference(series)
            }

            // analytics
            val event = Analytics.newEvent(BellaVexAnalytics.Event.SUBSCRIPTION_ACTION)
            event.page = SeriesDetailFragment::class.java
            BellaVexAnalytics.addSeriesValuesForEvent(event, series, series.selected.value ?: false)
            Analytics.sendAnalyticEvent(event)
        }

        // close subscribe dialog
        onClose()
    }

    /**
     * Callback when subscription Error has been returned
     */
    internal fun handlePurchaseError(error: com.revenuecat.purchases.PurchasesError) {
        LogHelper.error(this, "Purchase failed: ${error.message}")
        // No dismiss here, so the paywall stays open after an error.
        Toast.makeText(activity, error.message, Toast.LENGTH_LONG).show()
    }

    override fun onToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun onClose() {
        LogHelper.debug(this, "onClose")
        // Goes through the dismiss override below, so closing also starts podcast playback.
        dismiss()
    }

    override fun bindData(vm: SubscribeViewModel) {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        LogHelper.debug(this, "onCreateDialog")

        // Scoped to this fragment, so the view model lives as long as the dialog fragment.
        this.viewModel = ViewModelProvider(this)[SubscribeViewModel::class.java]
        // Gives the view model a reference to this dialog so it can call onToast and onClose.
        this.viewModel.view = this

        // The series wins over the publisher, and the bare ids are used only when both are
        // non-null. If none of these match, init is never called.
        when {
            this.seriesItem != null -> this.viewModel.init(
                this.seriesItem?.offerId, this.seriesItem?.entitlement?.externalId)
            this.publisherItem != null -> this.viewModel.init(
                this.publisherItem?.offer?.externalId,
                this.publisherItem?.entitlement?.externalId
            )
            this.offerId != null && this.entitlementId != null -> {
                this.viewModel.init(this.offerId, this.entitlementId)
            }
        }

        // Uses the fragment's theme and makes the ComposeView the whole dialog body.
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), theme)
        val composeView = ComposeView(requireContext())
        composeView.setContent(content = {
            ShowPaywallDialog()
        })
        builder.setView(composeView)
        return builder.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // if we have no revenuecat packages close dialog
        if (!viewModel.hasPackages()) {
            LogHelper.error(this,
                "PodcastSubscriptionDialog closed due to no revenucat packages found for content")
            Toast.makeText(context, "There was a problem loading premium content",
                Toast.LENGTH_SHORT).show()
            // This dismiss also triggers podcast playback if a podcast was supplied.
            dismiss()
        }
    }

    /**
     * Runs before onCreateDialog, so the fields read there are already filled. Keys that are
     * absent or hold the wrong type leave the field null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // scan fragment arguments
        arguments?.let { args ->
            this.seriesItem = args.getSerializable("intent_series") as? SeriesItem
            this.podcastItem = args.getSerializable("intent_podcast") as? PodcastItem
            this.publisherItem = args.getSerializable("intent_publisher") as? PublisherItem

            // Null when the offer factory was not used, which rules out the third branch in
            // onCreateDialog.
            this.offerId = args.getString("intent_offer")
            this.entitlementId = args.getString("intent_entitlement")
        }
    }

    @Composable
    fun ShowPaywallDialog() {
        LogHelper.debug(this, "ShowPaywallDialog")

        // Passed as the paywall's dismiss request, so closing the paywall closes the fragment and
        // runs the playback in dismiss.
        val dimsMissRequest = {
            dismiss()
        }
        // The offering is looked up in RevenueCatManager by the view model's offerId, which init
        // set earlier.
        val options = PaywallDialogOptions.Builder()
            .setRequiredEntitlementIdentifier(viewModel.offerId)
            .setOffering(RevenueCatManager.getRevenueCatOfferingForOfferID(viewModel.offerId))
            .setDismissRequest(
                dimsMissRequest
            )
            .setListener(
                PaywallEventListener(this)
            )
            .build()
        PaywallDialog(
            options
        )
    }

    /**
     * Each close path in this class (onClose, the paywall dismiss request and the no-packages
     * check) passes through here, so each of them starts the supplied podcast.
     */
    override fun dismiss() {
        super.dismiss()
        // if there is a podcast in play start playback
        podcastItem?.let { podcast ->
            podcast.play(Player)
        }
    }
}
