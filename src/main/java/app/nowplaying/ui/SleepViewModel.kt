package app.nowplaying.ui

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.sleep.SleepManager

/**
 * The sleep timer sheet: each option shows whether it is the running timer, and picking one starts
 * it (or cancels it when it is already running) through [SleepManager], then closes the sheet.
 */
class SleepViewModel : BaseViewModel() {

    @JvmField val sleep1Active: MutableLiveData<Boolean> = SleepManager.sleep1
    @JvmField val sleep2Active: MutableLiveData<Boolean> = SleepManager.sleep2
    @JvmField val sleep3Active: MutableLiveData<Boolean> = SleepManager.sleep3
    @JvmField val sleep4Active: MutableLiveData<Boolean> = SleepManager.sleep4
    @JvmField val sleepEndActive: MutableLiveData<Boolean> = SleepManager.sleepEnd

    fun init() {
        (view as CloseableView?)?.bindData(this)
    }

    fun sleep1() {
        SleepManager.sleep1()
        close()
    }

    fun sleep2() {
        SleepManager.sleep2()
        close()
    }

    fun sleep3() {
        SleepManager.sleep3()
        close()
    }

    fun sleep4() {
        SleepManager.sleep4()
        close()
    }

    fun sleepEnd() {
        SleepManager.sleepEnd()
        close()
    }

    private fun close() {
        LogHelper.debug(this, "close()")
        (view as CloseableView?)?.onClose()
    }
}
