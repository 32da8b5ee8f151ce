package com.renvolia.framework.androidauto.view.activity.androidautolockscreen

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.renvolia.framework.androidauto.LayoutRes
import databinding.AndroidAutoLockScreenBinding

/**
 * Covers the phone's screens while Android Auto is connected and the config locks the app
 * (AndroidAutoPlayback starts it when an activity resumes and finishes it on disconnect).
 */
class AndroidAutoLockScreenActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<AndroidAutoLockScreenBinding>(this, LayoutRes.activity_android_auto_lock_screen)
    }
}
