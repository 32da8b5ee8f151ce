package app.unlike

/**
 * The view model's view as the screen type it expects, or null when it is another (or none).
 */
inline fun <reified T> Any?.toType(): T? = this as? T
