/*
 * An empty open class whose companion object can be a target for extension declarations.
 */
package app.consent

open class ServiceDefaults {
    companion object
}
