package events;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.AnalyticsModel;

import java.util.UUID;

/**
 * An analytics record ready for the analytics store: a fresh id, the record as JSON, and its time
 * in epoch milliseconds with the time-zone offset of that moment.
 */
public final class AnalyticsEvent2 {

    public final String analyticsId;
    public final String serialised;
    public final long timestamp;
    public final long offset;

    public AnalyticsEvent2(AnalyticsModel model, long timestamp, long offset) {
        this.analyticsId = UUID.randomUUID().toString();
        this.serialised = new Gson().toJson(model, AnalyticsModel.class);
        this.timestamp = timestamp;
        this.offset = offset;
    }
}
