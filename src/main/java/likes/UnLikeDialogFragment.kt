package likes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding2.AbstractConfirmDialogBinding
import app.unlike.ConfirmDialogView
import app.unlike.ConfirmDialogViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ie.dalmetix.core.model.BaseItem

/**
 * Asks before a liked item is unliked: the item comes in the arguments under "item"; OK unlikes it
 * through the view model, either button closes the dialog.
 */
class UnLikeDialogFragment : BottomSheetDialogFragment(), ConfirmDialogView {

    private lateinit var binding: AbstractConfirmDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractConfirmDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        val viewModel = ViewModelProvider(this)[ConfirmDialogViewModel::class.java]
        viewModel.view = this
        viewModel.init(arguments?.getSerializable("item") as? BaseItem)
        return binding.root
    }

    override fun bindData(viewModel: ConfirmDialogViewModel) {
        binding.setViewModel(viewModel)
    }

    override fun onClose() {
        dismiss()
    }
}
