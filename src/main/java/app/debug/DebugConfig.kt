/*
 * Open holder for debug settings: how many shakes trigger debugging, who receives debug emails,
 * and an optional subject, each with a companion default.
 */
package app.debug

open class DebugConfig(open var shakeTriggerCount: Int = DEFAULT_SHAKE_TRIGGER_COUNT,
                       var debugEmailRecipients: Array<String> = arrayOf(AIM_SUPPORT_EMAIL_ADDRESS),
                       var debugEmailSubject: String? = null)
{

    companion object {
        const val DEFAULT_SHAKE_TRIGGER_COUNT = 2

        const val AIM_SUPPORT_EMAIL_ADDRESS = "support@debug.example"
    }

}
