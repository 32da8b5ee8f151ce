/*
 * Contract for a download manager covering listeners, starting and cancelling downloads, and a
 * metadata map keyed by String ids with an observable form. It also covers per-item and total disk
 * use, deletion and progress. Items arrive as DownloadContent and requests as DownloadRequest2.
 * getMetadataIdFor and getRequestForContent take a DownloadContent and return its id or request.
 */
package app.download;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.renvolia.framework.base.download.AIMDownloadMetaDataType;

import java.util.List;
import java.util.Map;

import app.media.MediaService;

/**
 * Public facing interface for the dowload manager
 */
public interface DownloadManager2 {

    void clearDown();

    void applyContentUriAndThumbnail(DownloadContent downloadContent);

    void addDownloadListener(DownloadListener downloadListener);

    void removeDownloadListener(DownloadListener downloadListener);

    void startDownload();

    void startDownload(DownloadRequest2 request, Activity caller);

    String getMetadataIdFor(DownloadContent downloadContent);

    void observeMetadata(final Observer<Map<String, AIMDownloadMetaDataType>> observer);

    void stopObservingMetadata(final Observer<Map<String, AIMDownloadMetaDataType>> observer);

    Map<String, ? extends AIMDownloadMetaDataType> getMetadata();

    void addToMetadata(final List<? extends DownloadContent> metadataList);

    AIMDownloadMetaDataType getMetadataFor(final DownloadContent downloadContent);

    boolean isRequested(final DownloadContent downloadContent);

    /**
     * Takes two MediaService items rather than DownloadContent, unlike the other metadata queries.
     */
    boolean metadataIdsMatch(final MediaService mediaItem1, final MediaService mediaItem2);

    DownloadRequest2 getRequestForContent(final DownloadContent downloadContent);

    /**
     * Overloaded: the compiler picks the int or the DownloadRequest2 form from the argument's
     * static type.
     */
    void cancel(final int requestId);

    void cancel(final DownloadRequest2 request);

    void cancelAll();

    boolean isContentDownloaded(final DownloadContent content);

    long getDiskSpaceUsedInBytes(final DownloadContent downloadContent);

    long getTotalDiskSpaceUsedInBytes();

    void deleteDownload(final DownloadRequest2 request);

    /**
     * A boxed Float return allows null, unlike the primitive long disk queries above.
     */
    Float getProgress(final DownloadContent downloadContent);
}
