/*
 * Gson type token for List<JourneyLeg>, matching JourneyLegListToken but with an explicit public
 * no-argument constructor.
 */
package com.norrilor.serendipity.internal.storage.database;

import com.norrilor.serendipity.internal.journey.JourneyLeg;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class JourneyLegListTokenDefault extends TypeToken<List<JourneyLeg>> {
    public JourneyLegListTokenDefault() {
    }
}
