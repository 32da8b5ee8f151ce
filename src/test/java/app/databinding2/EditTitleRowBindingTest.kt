/*
 * Binds row_edit_title to a TitleViewModel that shares a MutableLiveData edit flag. Clicking the
 * edit view flips the flag and switches its label between "Edit" and "Cancel", and a title without
 * edit mode hides the button.
 */
package app.databinding2

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.home.viewmodel.TitleViewModel
import app.resources.LayoutIds
import ie.dalmetix.core.model.misc.TitleItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditTitleRowBindingTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun bound(showEditMode: Boolean, editMode: MutableLiveData<Boolean>): RowEditTitleBinding {
        val root = LayoutInflater.from(activity).inflate(LayoutIds.row_edit_title, null)
        val binding = RowEditTitleBinding(null, root)
        // A lifecycle owner is required for the binding to observe the view model's LiveData;
        // without one, later changes would not reach the views.
        binding.lifecycleOwner = activity
        val viewModel = TitleViewModel()
        viewModel.init(TitleItem("Queue", showEditMode = showEditMode), editMode)
        binding.setViewModel(viewModel)
        // Applies the first values now, so the asserts can read the views straight away.
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun theEditButtonTogglesTheSharedEditModeAndItsLabel() {
        // The flag starts with no value; the first click sets it to true, so an unset flag counts
        // as off.
        val editMode = MutableLiveData<Boolean>()
        val binding = bound(showEditMode = true, editMode = editMode)
        assertEquals(View.VISIBLE, binding.editView.visibility)
        assertEquals("Edit", binding.editView.text.toString())

        binding.editView.performClick()
        // Flushes the label change that the flag update queued.
        binding.executePendingBindings()
        assertEquals(true, editMode.value)
        assertEquals("Cancel", binding.editView.text.toString())

        binding.editView.performClick()
        binding.executePendingBindings()
        assertEquals(false, editMode.value)
        assertEquals("Edit", binding.editView.text.toString())
    }

    @Test
    fun aTitleWithoutEditModeHidesTheButton() {
        // With showEditMode false the button is GONE, whatever the flag holds.
        val binding = bound(showEditMode = false, editMode = MutableLiveData())
        assertEquals(View.GONE, binding.editView.visibility)
    }
}
