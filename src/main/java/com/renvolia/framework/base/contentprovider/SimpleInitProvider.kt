/*
 * Leaves onCreate as the only method for subclasses to supply, because every data operation is
 * implemented here and cannot be overridden.
 */
package com.renvolia.framework.base.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

abstract class SimpleInitProvider : ContentProvider() {

    /**
     * These final overrides stop subclasses from serving data: insert, query and getType return
     * null, and update and delete report 0 rows changed.
     */
    final override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    final override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? = null

    final override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    final override fun getType(uri: Uri): String? = null

}
