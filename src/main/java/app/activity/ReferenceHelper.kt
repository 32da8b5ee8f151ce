package app.activity

/** Tells a transition manager's listener, while it is still referenced, to clear what it heard. */
internal object ReferenceHelper {
    fun clear(listener: ActivityListener?) {
        listener?.clear()
    }
}
