/*
 * An open, empty class with only a no-argument constructor and a companion object.
 */
package app.ads

open class AdvertConfig2 {
    constructor()

    companion object
}
