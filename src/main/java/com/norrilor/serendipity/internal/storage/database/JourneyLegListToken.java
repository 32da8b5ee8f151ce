/*
 * Captures the generic type List<JourneyLeg> for Gson, which type erasure would otherwise lose.
 */
package com.norrilor.serendipity.internal.storage.database;

import com.norrilor.serendipity.internal.journey.JourneyLeg;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class JourneyLegListToken extends TypeToken<List<JourneyLeg>> {
}
