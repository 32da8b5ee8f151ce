/*
 * Hosts a single onboarding page built with data binding. onCreateView inflates the layout, gets
 * an AppIdViewModel owned by this fragment, gives it the fragment and initialises it, and then
 * returns the bound root. The layout's view model is set only through bindData.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.DataBindable
import app.databinding.AppIdViewModel
import app.databinding2.FragmentOnboarding2Binding
import app.log2.LogHelper
import app.resources.LayoutIds

class OnboardingFragment2 : Fragment(), DataBindable<AppIdViewModel> {
    lateinit var binding: FragmentOnboarding2Binding

    /**
     * Valid only once onCreateView has assigned the lateinit binding; called earlier, it throws.
     */
    override fun bindData(vm: AppIdViewModel) {
        binding.setViewModel(vm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogHelper.debug(this, "onCreateView()")
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_onboarding2, container, false)
        // ViewModelProvider(this) keys the instance to this fragment's store, so repeated lookups
        // while the fragment lives return the same object.
        val viewModel = ViewModelProvider(this)[AppIdViewModel::class.java]
        viewModel.setView(this)
        viewModel.init()

        binding!!.setLifecycleOwner(this)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        fun newInstance(): OnboardingFragment2 {
            return OnboardingFragment2()
        }
    }
}
