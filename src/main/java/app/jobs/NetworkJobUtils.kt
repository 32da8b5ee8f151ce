/*
 * Adds a JobInfo.Builder extension that passes a possibly null NetworkRequest to
 * setRequiredNetwork.
 */
package app.jobs

import android.app.job.JobInfo
import android.net.NetworkRequest

fun JobInfo.Builder.setRequiredNetworkRequest(request: NetworkRequest?) {
    setRequiredNetwork(request)
}
