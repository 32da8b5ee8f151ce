package close

/**
 * Marks the settings object that carries the app's close behaviour.
 */
interface CloseCallback
