/*
 * Holds three integer sensitivity levels as instance properties: 11, 13 and 15.
 */
package app.shake2

class ShakeSensitivity {

    val SENSITIVITY_LIGHT: Int = 11
    val SENSITIVITY_MEDIUM: Int = 13
    val SENSITIVITY_HARD: Int = 15

}
