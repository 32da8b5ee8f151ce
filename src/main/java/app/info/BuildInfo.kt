/*
 * Holds an app build's version name, version code and build type and renders them as labelled
 * lines in toString.
 */
package app.info

import app.util.ComposeHelper

class BuildInfo(val versionName: String, val verisionCode: Long, val buildType: String) {
    override fun toString(): String {
        return ComposeHelper.appendThreeStrings(
            StringBuilder("Build Info:\nversionName='").append(
                versionName
            ).append("'\nverisionCode=").append(verisionCode),
            "\nbuildType='",
            buildType,
            "'"
        )
    }
}
