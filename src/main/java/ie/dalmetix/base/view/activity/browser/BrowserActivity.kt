/*
 * Shows one web page in a data-bound screen. onCreate inflates the layout, gets a WebViewModel,
 * makes this activity its view, initialises it, and then loads the URL passed in the launching
 * intent.
 */
package ie.dalmetix.base.view.activity.browser

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.resources.LayoutIds
import app.databinding2.ActivityBrowserBinding as BrowserActivityBinding
import app.host.HostActivity
import web.BrowserView
import web.WebViewModel

class BrowserActivity: HostActivity(0), BrowserView {

    lateinit var binding: BrowserActivityBinding

    override fun bindData(vm: ViewModel){
        bindData(vm as WebViewModel)
    }

    override fun close() {
        finish()
    }

    fun bindData(vm: WebViewModel){
        binding.setViewModel(vm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns early when the base class reports that its core is not ready, so the binding
        // stays unset.
        if (isCoreUninitialised()) return

        // The binding is assigned before the view model is initialised, so any bindData call made
        // then finds the lateinit binding set.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_browser, null)

        val viewModel = ViewModelProvider(this)[WebViewModel::class.java]

        viewModel.view = this
        viewModel.init()

        binding.lifecycleOwner = this
        binding.webPage.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
