/*
 * Stateless open class; the Int constructor discards its argument.
 */
package location

open class LocationSettings() {

    constructor(i: Int) : this()

    companion object
}
