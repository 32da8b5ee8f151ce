package app.debug

/**
 * Subclasses supply both the tester flag and a mutable DebugConfig.
 */
abstract class DebugSettings constructor() : TesterStatus {

    abstract override val isAimTester: Boolean

    abstract var config: DebugConfig

    companion object

}
