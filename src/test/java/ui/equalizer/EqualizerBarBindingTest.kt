package ui.equalizer

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.fragment.BindingIds
import ie.dalmetix.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EqualizerBarBindingTest {

    @Test
    fun bindingOfTheEqualizerBarLayoutShowsBandAndLevel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.equalizer_bar, null)

        val binding = EqualizerBarBindingImpl(null, root)
        assertTrue(binding.setVariable(BindingIds.band, "1kHz"))
        assertTrue(binding.setVariable(BindingIds.decibels, "+3dB"))
        binding.executePendingBindings()

        assertSame(root, binding.lytEquBar)
        assertSame(root.findViewById(R.id.seekBar), binding.seekBar)
        assertEquals("1kHz", binding.txtVwFreqBand.text.toString())
        assertEquals("+3dB", binding.txtVwDB.text.toString())
    }
}
