/*
 * Empty internal class with no members or behavior.
 */
package support

internal class DefaultsHolder {
}
