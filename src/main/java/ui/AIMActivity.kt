package ui

/**
 * Marks an activity of the framework's own screens; the lifecycle tracker keeps the latest one
 * as the current AIM activity.
 */
interface AIMActivity
