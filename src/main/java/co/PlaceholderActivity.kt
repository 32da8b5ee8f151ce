package co

import android.app.Activity

/**
 * The screen every activity slot of the default AuthConfig points at until the app sets its own
 * config; it shows nothing.
 */
class PlaceholderActivity : Activity()
