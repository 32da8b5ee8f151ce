/*
 * Reads a named BuildConfig constant by reflection, first from the app's own BuildConfig class and
 * then, if that class, field or access fails, from the library's BuildConfig. The typed getters
 * return null for a null context or for a value of another type, so to callers a missing field
 * looks the same as one of the wrong type.
 */
@file:JvmName("BuildConfigReader")

package app.buildconfig

import android.content.Context

import com.renvolia.framework.debug.BuildConfig

fun getBuildConfigBooleanValue(context: Context?, fieldName: String): Boolean? {
    val context = context ?: return null
    val value = getBuildConfigValue(context, fieldName)
    return if (value is Boolean) {
        value
    } else null
}

fun getBuildConfigIntValue(context: Context?, fieldName: String): Int? {
    val context = context ?: return null
    val value = getBuildConfigValue(context, fieldName)
    return if (value is Int) {
        value
    } else null
}

fun getBuildConfigStringValue(context: Context?, fieldName: String): String? {
    val context = context ?: return null
    val value = getBuildConfigValue(context, fieldName)
    return if (value is String) {
        value
    } else null
}

fun getBuildConfigValue(context: Context?, fieldName: String): Any? {
    val context = context ?: return null
    return try {
        val packageName: String =  getNormalisedPackage(context)
        val clazz: Class<*> = Class.forName(packageName + ".BuildConfig")
        val field = clazz.getField(fieldName)
        // Passing null to Field.get reads a static field, which is how BuildConfig constants are
        // declared.
        field[null]
    } catch (e: ClassNotFoundException) {
        getBuildConfigValue(fieldName)
    } catch (e: NoSuchFieldException) {
        getBuildConfigValue(fieldName)
    } catch (e: IllegalAccessException) {
        getBuildConfigValue(fieldName)
    }
}

fun getNormalisedPackage(
    context: Context
): String {
    // Only one suffix is stripped and .dev is tried first: "a.b.dev" and "a.b.beta" both give
    // "a.b", but "a.b.beta.dev" gives "a.b.beta".
    val withoutDev = context.packageName.removeSuffix(".dev")
    return if (withoutDev != context.packageName) withoutDev
    else { withoutDev.removeSuffix(".beta") }
}

fun getBuildConfigValue(fieldName: String): Any? {
    try {
        val clazz: Class<*> = BuildConfig::class.java
        val field = clazz.getField(fieldName)
        return field[null]
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    }
    return null
}
