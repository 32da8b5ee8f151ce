package com.renvolia.framework.androidauto.view.activity.androidautolockscreen

import android.app.Activity
import android.os.Bundle
import com.renvolia.framework.androidauto.LayoutRes

/**
 * Covers the phone's screens while Android Auto is connected and the config locks the app
 * (AndroidAutoPlayback starts it when an activity resumes and finishes it on disconnect).
 */
class AndroidAutoLockScreenActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_android_auto_lock_screen)
    }
}
