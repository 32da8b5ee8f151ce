package events;

import com.norrilor.serendipity.internal.storage.model.JourneyEvent;

import java.util.ArrayList;

/** The journey events read for one visit. */
public final class JourneyEventResult {

    public final ArrayList<JourneyEvent> events;

    public JourneyEventResult(ArrayList<JourneyEvent> events) {
        this.events = events;
    }
}
