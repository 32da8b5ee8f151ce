/*
 * Captures List<JourneyEvent> as a Gson type token so event lists keep their element type.
 */
package com.norrilor.serendipity.internal.storage.database;

import com.norrilor.serendipity.internal.storage.model.JourneyEvent;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class JourneyEventListType extends TypeToken<List<JourneyEvent>> {
    public JourneyEventListType() {}
}
