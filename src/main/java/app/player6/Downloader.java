/*
 * Single-method interface that starts the download a DownloadRequest2 describes.
 */
package app.player6;

import app.download.DownloadRequest2;

public interface Downloader {
    void startDownload(DownloadRequest2 downloadRequest2);
}
