package com.ad.core.podcast

/** Where a podcast's pre-download stands: under way, ready to play from its file, or failed. */
enum class DownloadState {
    downloading,
    ready,
    failed
}
