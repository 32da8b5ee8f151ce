/*
 * Tests how AIMEditText forwards editor actions and Enter keys to its doneButtonListener, counting
 * the calls in one shared counter.
 */
package app.ui.callbacks

import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.test.core.app.ApplicationProvider
import com.renvolia.framework.mvvvm.view.AIMEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorActionHandlerTest {

    /**
     * JUnit makes a new test instance for each test, so each test starts from 0.
     */
    private var done = 0

    private fun field(withListener: Boolean = true): AIMEditText {
        // The field is built under an AppCompat theme rather than the bare application context.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat
        )
        return AIMEditText(context).apply {
            if (withListener) doneButtonListener = DoneListenerAdapter { done++ }
        }
    }

    @Test
    fun goSendAndDoneActionsReachTheDoneListener() {
        val field = field()
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        field.onEditorAction(EditorInfo.IME_ACTION_GO)
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals(3, done)
        // With no listener the action is taken without a call.
        field(withListener = false).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(3, done)
    }

    @Test
    fun enterCountsOnKeyDownOnlyAndOtherActionsAreLeftAlone() {
        val field = field()
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // The key-up of the same Enter press must not add a second call.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertEquals(1, done)
        // NEXT is none of done, go or send, so the count stays at 1.
        field.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertEquals(1, done)
    }
}
