package app.cylalix

/**
 * Has no members of its own; the companion object exists so that extensions can be attached to it.
 */
class CylalixDefaultsHolder {
    companion object
}
