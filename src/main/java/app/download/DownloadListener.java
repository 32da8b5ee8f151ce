package app.download;

import com.renvolia.framework.base.download.AIMDownloadEvent;

/**
 * A basic download notification callback for download events
 */

public interface DownloadListener {
    /**
     * Called once for each download event the listener is registered for.
     */
    void downloadEventReceived(AIMDownloadEvent event);
}
