package app.download;

/**
 * Supplies a content ID.
 */
public interface ContentIdSource {
    /**
     * The ID of the content's source; DownloadController.startDownload takes one of these.
     */
    String getSourceId();
}
