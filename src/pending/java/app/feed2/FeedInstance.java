package app.feed2;

import java.io.InputStream;

public interface FeedInstance {
    String getFeedName();

    FeedSettings getConfig();

    void setConfig(FeedSettings settings);

    FeedStreamResult start(FeedHandler handler);

    InputStream getInputStreamFromDisk();

    /**
     * Unlike setConfig, this returns an instance built from the given settings.
     */
    FeedInstance newInstance(FeedSettings config);

    void release();
}
