package activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * [ActivityResultContract] that doesn't do any type conversion, taking raw
 * [Intent] as an input and [ActivityResult] as an output.
 */
class StartActivityForResultContract : ActivityResultContract<Intent, ActivityResult>() {

    companion object {
        /**
         * Key for an options bundle carried as an extra on the launch intent.
         */
        const val EXTRA_ACTIVITY_OPTIONS_BUNDLE = "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE"
    }

    override fun createIntent(context: Context, input: Intent): Intent {
        // The caller's intent is launched as given, with no copy or change.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
            ActivityResult(resultCode, intent)
}
