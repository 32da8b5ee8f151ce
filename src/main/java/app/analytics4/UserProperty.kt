package app.analytics4

/**
 * A property of the user handed to the analytics providers; each provider's mapping names it
 * under its own key.
 */
interface UserProperty {
    val propertyName: String
    val propertyValue: String
}
