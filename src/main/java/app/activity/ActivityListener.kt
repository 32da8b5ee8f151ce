package app.activity

/** Hears a transition manager: told to clear what it heard once transition updates are turned on or off. */
internal interface ActivityListener {
    fun clear()
}
