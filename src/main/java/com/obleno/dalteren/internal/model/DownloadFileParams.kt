package com.obleno.dalteren.internal.model

/**
 * Params of a download action: the address of the file (an image) to download and show.
 */
data class DownloadFileParams(val url: String?)
