package webview

import app.base3.ViewBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The in-app web page's view model as the web fragment joins it: init hands the model to its view
 * to bind, the page callback keeps loading on the configured URL and clears a stale error when a
 * load starts, and clearing the model drops the callback.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Test
    fun pageBindsAndKeepsToItsUrl() {
        val bound = ArrayList<WebViewModel>()
        val vm = WebViewModel()
        vm.view = object : ViewBinder<WebViewModel> { override fun bindData(viewModel: WebViewModel) { bound += viewModel } }
        vm.init("http://localhost/page")
        assertEquals(listOf(vm), bound)

        val callback = vm.callback!!
        vm.error.value = true
        callback.onLoading()
        assertFalse(vm.error.value!!)
        assertTrue(vm.loading.value!!)
        callback.onLoaded()
        assertFalse(vm.loading.value!!)

        assertFalse(callback.shouldOverrideUrlLoading("http://localhost/page"))
        assertTrue(callback.shouldOverrideUrlLoading("http://localhost/elsewhere"))
        callback.onLoadError()
        assertTrue(vm.error.value!!)

        vm.onCleared()
        assertNull(vm.callback)
        assertSame(null, vm.controls)
    }
}
