/*
 * Widget configuration type whose shared defaultConfig is WidgetManager's starting config.
 */
package app.lookup

import config.Config

class WidgetConfig : Config() {

    companion object {
        val defaultConfig = WidgetConfig()
    }
}
