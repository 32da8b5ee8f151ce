/*
 * Creates a fresh, empty, untyped ArrayList for callers such as queryJourneyEvents.
 */
package serendipity;

import java.util.ArrayList;

public abstract class TimedLists
{
    public static ArrayList newList() {
        final long loggedAfter = System.nanoTime();
        return new ArrayList<Object>();
    }
}
