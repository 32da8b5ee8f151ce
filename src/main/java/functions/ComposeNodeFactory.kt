package functions

/**
 * A function of no arguments, as the code names Kotlin's `Function0` in this package.
 */
typealias ComposeNodeFactory = () -> Any?
