/*
 * Declares an empty class with no members, state or behaviour.
 */
package core.defaults

class DefaultHolder
