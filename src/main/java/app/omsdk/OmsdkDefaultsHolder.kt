package app.omsdk

/**
 * Has no members of its own; the companion object exists so that extensions can be attached to it.
 */
class OmsdkDefaultsHolder {
    companion object
}
