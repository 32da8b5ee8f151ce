/*
 * Abstract AimTester base whose subclasses supply the tester check and accept a config of their
 * DebugConfig type.
 */
package app.debug

abstract class DebugSettings<T : DebugConfig> constructor(type: Int) : AimTester {

    abstract override fun isAimTester(): Boolean

    abstract fun setConfig(debugConfig: T)

    companion object

}
