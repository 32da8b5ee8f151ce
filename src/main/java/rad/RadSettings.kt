package rad

/**
 * Whether the listening-event reports (RAD) are turned off: set by the integrator through
 * `OblenoSdk.disabledRAD` and by the ZC config's podcast settings (`setDisabled`).
 */
object RadSettings {
    @Volatile
    @set:JvmName("updateDisabled")
    var disabled: Boolean = false

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
    }
}
