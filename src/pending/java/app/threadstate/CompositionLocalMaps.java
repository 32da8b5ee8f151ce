/*
 * Factory for persistent composition-local maps. With no pairs it returns the shared empty
 * instance. Otherwise it starts a builder from that empty instance, passes the builder and the
 * pairs to a helper, and returns what the builder builds.
 */
package app.threadstate;

import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.q5_2;

import kotlin.Pair;
import kotlin.collections.y0_2;

public abstract class CompositionLocalMaps {

    public static final PersistentCompositionLocalHashMap persistentCompositionLocalHashMapOf() {
        return PersistentCompositionLocalHashMap.EMPTY;
    }

    public static final d3_2 persistentCompositionLocalHashMapOf(
            Pair<? extends i0_2, ? extends q5_2>... keyValuePairs) {
        PersistentCompositionLocalHashMap instance = PersistentCompositionLocalHashMap.EMPTY;
        // The builder starts from the empty instance, so the result contains only what the helper
        // adds to it.
        PersistentCompositionLocalHashMap.Builder builder = new PersistentCompositionLocalHashMap.Builder(instance);
        y0_2.V(builder, keyValuePairs);

        return builder.build();
    }

}
