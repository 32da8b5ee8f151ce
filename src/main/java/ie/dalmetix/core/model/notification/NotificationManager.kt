/*
 * Keeps per-series notification preferences in memory and persists them as a Java-serialized list
 * in the app cache directory. init loads the file into preferences and clearDown writes it back,
 * so changes made through addPreference, removePreference and updatePreference outlast the process
 * only if clearDown or writePreferences runs afterwards. Each change that alters the list or a
 * flag is reported to ReportingManager.
 */
package ie.dalmetix.core.model.notification

import android.content.Context

import app.log2.LogHelper

import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.user.ReportingManager

import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object NotificationManager {

    ////////////////////////////////////////////////////////////////////////

    val preferences = ArrayList<PreferenceItem>()

    ////////////////////////////////////////////////////////////////////////

    private fun getPreferencesFilePath(context: Context?): String {
        // With a null context the path becomes "null/preferences.bin".
        return context?.cacheDir.toString() + "/preferences.bin"
    }

    ////////////////////////////////////////////////////////////////////////

    fun addPreference(seriesItem: SeriesItem) {
        val preferenceItem = PreferenceItem()
        preferenceItem.seriesId = seriesItem.id
        // PreferenceItem equality compares only seriesId, so a series already present is neither
        // duplicated nor reported again; a new item starts enabled.
        if (!preferences.contains(preferenceItem)) {
            preferences.add(preferenceItem)
            ReportingManager.reportNotificationPreference(seriesItem, true)
        }
    }

    ////////////////////////////////////////////////////////////////////////

    fun clearDown(context: Context) {
        writePreferences(context)
    }

    ////////////////////////////////////////////////////////////////////////

    fun init(context: Context) {
        readPreferences(context)
    }

    ////////////////////////////////////////////////////////////////////////

    fun isPreferenceEnabled(seriesItem: SeriesItem): Boolean {
        val preference = preferences.firstOrNull{
            it.seriesId == seriesItem.id
        }
        // False when the series has no item or its enabled flag is null.
        return preference?.enabled ?: return false
    }

    ////////////////////////////////////////////////////////////////////////

    fun readPreferences(context: Context) {
        LogHelper.debug(this, "readPreferences()")
        try {
            // A missing file, a file with no list in it, or a failed cast is swallowed by the
            // catch below, leaving preferences untouched.
            val fileIn = FileInputStream(getPreferencesFilePath(context))
            val input = ObjectInputStream(fileIn)
            @Suppress("UNCHECKED_CAST")
            val preferences = input.readObject() as ArrayList<PreferenceItem>
            input.close()
            // Appends to what is already in memory rather than replacing it.
            this.preferences.addAll(preferences)
        } catch (ignore : Exception) {
        }
    }

    ////////////////////////////////////////////////////////////////////////

    fun removePreference(seriesItem: SeriesItem) {
        val preferenceItem = PreferenceItem()
        preferenceItem.seriesId = seriesItem.id
        // Matches by seriesId only, so any stored item for the series is removed whatever its
        // enabled flag.
        if (preferences.contains(preferenceItem)) {
            preferences.remove(preferenceItem)
            ReportingManager.reportNotificationPreference(seriesItem, false)
        }
    }

    ////////////////////////////////////////////////////////////////////////

    fun updatePreference(seriesItem: SeriesItem, preference: Boolean) {
        val preferenceItem = preferences.firstOrNull { it.seriesId == seriesItem.id }
        // Series without a stored item are ignored, so updatePreference never creates one;
        // addPreference must come first.
        if (preferenceItem != null) {
            preferenceItem.enabled = preference
            ReportingManager.reportNotificationPreference(seriesItem, preference)
        }
    }

    ////////////////////////////////////////////////////////////////////////

    fun writePreferences(context: Context) {
        LogHelper.debug(this,"writePreferences()")
        try {
            val fileOut = FileOutputStream(getPreferencesFilePath(context))
            val out = ObjectOutputStream(fileOut)
            // An empty list writes only the stream header, which readPreferences then fails to
            // read and skips.
            if (preferences.isNotEmpty()) {
                out.writeObject(preferences)
            }
            out.close()
        } catch (ignore: java.lang.Exception) {
        }
    }

    ////////////////////////////////////////////////////////////////////////

}
