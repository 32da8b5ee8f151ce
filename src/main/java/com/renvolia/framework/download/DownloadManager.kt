package com.renvolia.framework.download

/**
 * The name the download helper and the podcast download code give the process-wide download
 * manager.
 */
typealias DownloadManager = DownloadManager2
