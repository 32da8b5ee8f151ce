/*
 * Declares an open, empty service base class with an empty companion object.
 */
package users

open class UserService {

    companion object
}
