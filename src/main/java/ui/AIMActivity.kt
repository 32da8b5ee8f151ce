package ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the framework's own screens; the lifecycle tracker keeps the latest one it sees as the
 * current framework activity.
 */
abstract class AIMActivity : AppCompatActivity()
