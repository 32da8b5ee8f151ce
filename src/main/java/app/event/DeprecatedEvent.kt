/*
 * Holds an event name together with the list of its deprecated parameter names.
 */
package app.event

class DeprecatedEvent constructor(
    eventName: String,
    deprecateParams: List<String>
) {
    var eventName: String = eventName
    var deprecateParams: List<String> = deprecateParams
}
