/*
 * Shows a bottom-sheet dialog for contacting a show by e-mail, Twitter or WhatsApp. The show
 * arrives serialized in the fragment arguments, is read in onAttach and passed to a
 * fragment-scoped view model in onCreateView. Each contact action sends the matching contact value
 * to ContactManager and then closes the sheet.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding2.ContactDialogBinding
import app.log2.LogHelper
import app.nowplaying.ui.ShareOptionsView
import app.nowplaying.ui.ShowContactViewModel
import app.resources.AppResources
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ie.dalmetix.base.model.contact.ContactManager
import ie.dalmetix.core.model.shows.ContactsItem
import ie.dalmetix.core.model.shows.ShowItem

class ContactDialogFragment : BottomSheetDialogFragment(),
    ShareOptionsView {

    /**
     * Assigned in onCreateView, so bindData throws if it runs before then.
     */
    lateinit var binding:ContactDialogBinding
    lateinit var showItem:ShowItem

    override fun bindData(vm:ShowContactViewModel) {
        binding.setViewModel(vm)
    }

    override fun onAttach(context:Context) {
        super.onAttach(context)
        arguments?.let {
            // Throws if the bundle lacks the key; if arguments are null, showItem stays unset and
            // onCreateView throws, so create instances through newInstance.
            showItem=it.getSerializable("intent_show") as ShowItem
        }
    }

    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View? {
        LogHelper.d(this, "onCreateView()")
        binding = DataBindingUtil.inflate(inflater,
            AppResources.LayoutIds.fragment_contact_dialog,
            container,
            false,
            null)
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        val vm = ViewModelProvider(this).get(ShowContactViewModel::class.java)
        vm.view = this
        vm.init(showItem)
        // Lets LiveData used in the layout's binding expressions update the views.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passes the show's e-mail contact, which may be null when the show has no contacts.
     */
    override fun email() {
        ContactManager.contact(
            this.activity,
            showItem,
            ContactsItem.Type.EMAIL,
            showItem.contacts?.email
        )
        // Dismisses only after the contact request has been handed to ContactManager.
        this.dismiss()
    }

    override fun tweet() {
        ContactManager.contact(
            this.activity,
            showItem,
            ContactsItem.Type.TWITTER,
            showItem.contacts?.twitter
        )
        this.dismiss()
    }

    override fun whatsapp() {
        ContactManager.contact(
            this.activity,
            showItem,
            ContactsItem.Type.WHATSAPP,
            showItem.contacts?.whatsapp
        )
        this.dismiss()
    }

    companion object {
        /**
         *
         * use this to instantiate a [ContactDialogFragment]
         * @param showItem The Show item
         *
         */
        fun newInstance(showItem:ShowItem):ContactDialogFragment {

            val fragment = ContactDialogFragment()
            val args = Bundle()
            // The system restores arguments when it recreates the fragment, which is why onAttach
            // reads the show from here.
            args.putSerializable("intent_show", showItem)
            fragment.arguments = args
            return fragment
        }
    }
}
