/*
 * Carries what a download needs: the content, optional notification text and header builder, and a
 * permission rationale that defaults to three empty strings. Progress starts at 0 and can be
 * changed by callers, and the downloaded-content Uri is null until setUriForDownloadedContent
 * stores one.
 */
package app.download

import android.net.Uri
import app.feed2.HeaderBuilder
import app.permissions2.PermissionRationale

/**
 * A request to download a file
 */
class DownloadRequest2
{
    val notificationMessageText: String?
    val permissionRationalText: PermissionRationale
    val headerBuilder: HeaderBuilder?
    val content: DownloadContent
    var progress: Float

    constructor(
        notificationMessageText: String? = null,
        permissionRationalText: PermissionRationale = PermissionRationale("","",""),
        content: DownloadContent,
        headerBuilder: HeaderBuilder? = null
    )
    {
        progress = 0f
        this.notificationMessageText = notificationMessageText
        this.permissionRationalText = permissionRationalText
        this.content = content
        this.headerBuilder = headerBuilder
    }

    private var downloadedContentUri: Uri? = null

    // Read-only view of the stored Uri; it can only be set through setUriForDownloadedContent,
    // never back to null.
    val uriForDownloadedContent: Uri?
        get() = downloadedContentUri

    fun setUriForDownloadedContent(uriForContent: Uri)
    {
        downloadedContentUri = uriForContent
    }

}
