package ie.dalmetix.base.view.activity.home

import app.host.HostActivity

/**
 * Run on the UI thread when the device goes offline: opens the library's downloads, which still
 * play without a connection.
 */
class OpenDownloadsRunnable(private val activity: HostActivity) : Runnable {
    override fun run() {
        activity.navigator.openDownloads()
    }
}
