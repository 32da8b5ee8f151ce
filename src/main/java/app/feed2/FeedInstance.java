/*
 * Contract for a named, configurable feed: start streams to a handler, and newInstance builds an
 * instance from given settings.
 */
package app.feed2;

import java.io.InputStream;

public interface FeedInstance<T extends FeedSettings> {
    String getFeedName();

    T getConfig();

    void setConfig(T settings);

    FeedStreamResult start(FeedHandler handler);

    InputStream getInputStreamFromDisk();

    FeedInstance<T> newInstance(T config);

    void release();
}
