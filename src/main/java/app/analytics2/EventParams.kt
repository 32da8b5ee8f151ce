package app.analytics2

/**
 * A class that stores an event name along with its restrictive parameters.
 * @property eventName - The event name.
 * @property restrictiveParams - The restrictive parameters of the event.
 */
class EventParams(var eventName: String, var restrictiveParams: Map<String, String>)
