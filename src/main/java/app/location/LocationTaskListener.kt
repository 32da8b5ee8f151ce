package app.location

import android.location.Location
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.log2.LogHelper

/**
 * Mode 0 handles the result of a current location request, any other mode the result of a last known location request.
 */
class LocationTaskListener(
    private val provider: LocationProvider,
    private val mode: Int
) : OnCompleteListener<Location> {


    @Suppress("TooGenericExceptionCaught")
    override fun onComplete(task: Task<Location>) {
        // Mode 0 reads the result through getResult so an ApiException is logged here rather than
        // thrown.
        when (mode) {
            0 -> {
                val location: Location? = try {
                    task.getResult(ApiException::class.java)
                } catch (apiException: ApiException) {
                    LogHelper.warn(provider, apiException, "API error occurred performing getCurrentLocation")
                    null
                } catch (runtimeException: RuntimeException) {
                    LogHelper.warn(provider, runtimeException, "Error occurred performing getCurrentLocation")
                    null
                }

                // A successful task can still yield a null location, which is reported as a
                // failure.
                if (task.isSuccessful && location != null) {
                    provider.notifyLocationUpdated(location)
                } else {
                    provider.notifyLocationRequestFailed(task.exception, task.isCanceled)
                }
            }

            else -> {
                // Other modes read task.result only when the task succeeded, so an error stored in
                // the task is reported as a failure.
                val location = if (task.isSuccessful) task.result else null
                if (task.isSuccessful && location != null) {
                    provider.notifyLocationUpdated(location)
                } else {
                    provider.notifyLocationRequestFailed(task.exception, task.isCanceled)
                }
            }
        }
    }


}
