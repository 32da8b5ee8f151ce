/*
 * Abstract download controller typed against DownloadManager3. Clear-down, listener registration,
 * start and cancel come from that supertype. The config accessors typed with DownloadManagerConfig
 * are added here.
 */
package app.download;

import android.net.Uri;

public abstract class DownloadController implements DownloadManager3 {
    public DownloadController() {}

    @Override
    public abstract void clearDown();

    public abstract DownloadManagerConfig getConfig();

    public abstract void setConfig(DownloadManagerConfig config);

    @Override
    public abstract void addDownloadListener(DownloadListener downloadListener);

    @Override
    public abstract void removeDownloadListener(DownloadListener downloadListener);

    @Override
    public abstract void startDownload(DownloadRequest2 request, Uri path, ContentIdSource contentIdSource);

    @Override
    public abstract void cancelDownload(DownloadRequest2 request);

    public DownloadController(int ignored) {}
}
