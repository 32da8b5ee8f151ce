package location

/**
 * The location manager as its users hold it (the app's is `LocationManager2`).
 */
typealias LocationManager = LocationManagerBase<*>
