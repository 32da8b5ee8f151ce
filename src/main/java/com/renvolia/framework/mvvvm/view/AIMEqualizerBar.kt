package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import rs.OnProgressChangeListener
import ui.equalizer.EqualizerBarBinding

/**
 * One bar of the equalizer: the band's frequency label, a vertical seek bar for the band's level
 * between its minimum and maximum dB, and the level's label (layout equalizer_bar).
 */
class AIMEqualizerBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: EqualizerBarBinding = EqualizerBarBinding.inflate(LayoutInflater.from(context), this, true)

    var frequencyBand: Int = 0
        private set
    private var minDB = 0
    private var listener: OnProgressChangeListener? = null

    init {
        binding.seekBar.setOnProgressChangeListener { _, progress, fromUser ->
            val dB = progress + minDB
            binding.setDecibels(decibelsLabel(dB))
            binding.executePendingBindings()
            if (fromUser) listener?.onProgressChanged(frequencyBand, dB)
        }
    }

    fun setFrequencyBand(frequencyBand: Int) {
        this.frequencyBand = frequencyBand
        binding.setBand(bandLabel(frequencyBand))
        binding.executePendingBindings()
    }

    /**
     * Shows [dB] on a scale from [minDB] to [maxDB].
     */
    fun setLevel(dB: Int, maxDB: Int, minDB: Int) {
        this.minDB = minDB
        binding.seekBar.maxValue = maxDB - minDB
        binding.seekBar.progress = dB - minDB
        binding.setDecibels(decibelsLabel(dB))
        binding.executePendingBindings()
    }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener?) {
        this.listener = listener
    }

    private fun bandLabel(hz: Int): String =
        if (hz >= 1000) "${hz / 1000}${if (hz % 1000 >= 100) ".${hz % 1000 / 100}" else ""}kHz" else "${hz}Hz"

    private fun decibelsLabel(dB: Int): String = if (dB > 0) "+${dB}dB" else "${dB}dB"
}
