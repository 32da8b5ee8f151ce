/*
 * Lookup table from Consumption.Action ordinals to case numbers: PLAY maps to 1, STOP to 2, and
 * every other action keeps the default 0.
 */
package consumption;

import com.norrilor.serendipity.api.consumption.Consumption;

public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$com$norrilor$serendipity$api$consumption$Consumption$Action = new int[Consumption.Action.values().length];

    static {
        // Each catch lets the other entry still be filled if a constant is missing at runtime.
        try {
            $SwitchMap$com$norrilor$serendipity$api$consumption$Consumption$Action[Consumption.Action.PLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$norrilor$serendipity$api$consumption$Consumption$Action[Consumption.Action.STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
