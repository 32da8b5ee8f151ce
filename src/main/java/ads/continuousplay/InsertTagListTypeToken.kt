package ads.continuousplay

/**
 * An ad manager whose playing head is checked continuously while its ads play: the timer of the
 * current ad and the periodic check that marks off its quartiles.
 */
interface InsertTagListTypeToken {
    var continuousPlay: ContinuousPlayTimer?

    fun startMonitoring()

    fun stopMonitoring()
}
