/*
 * Inflates a data-bound onboarding text screen and wires it to an AppIdViewModel scoped to this
 * fragment. The view model gets the fragment as its view before init() runs, and bindData then
 * stores that view model in the binding.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.databinding.AppIdViewModel
import app.databinding.DataBindable
import app.databinding2.FragmentOnboardingText5Binding
import app.log2.LogHelper
import app.resources.LayoutIds

class OnboardingTextFragment : Fragment(), DataBindable<ViewModel> {

    lateinit var binding: FragmentOnboardingText5Binding

    companion object {
        fun newInstance() = OnboardingTextFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogHelper.debug(this, "onCreateView()")
        // Assigned before the view model is wired, because bindData writes to this lateinit
        // binding and reading it while unassigned throws.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_onboarding_text5, container, false)
        with(ViewModelProvider(this).get(AppIdViewModel::class.java)) {
            view = this@OnboardingTextFragment
            init()
        }
        binding.apply {
            lifecycleOwner = this@OnboardingTextFragment
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun bindData(viewModel: ViewModel) {
        // Passing any view model other than an AppIdViewModel makes this cast throw
        // ClassCastException.
        bindData(viewModel as AppIdViewModel)
    }

    fun bindData(vm: AppIdViewModel) {
        binding.viewModel = vm
    }
}
