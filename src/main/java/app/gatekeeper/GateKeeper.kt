/*
 * Pairs a name with a boolean value, and data class equality compares both.
 */
package app.gatekeeper

internal data class GateKeeper(val name: String, val value: Boolean)
