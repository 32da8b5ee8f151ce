/*
 * Class with no fields or methods, and its constructors, including the int one, do nothing.
 */
package app.events.db;

public final class MercuryEventMarker {
    public MercuryEventMarker() {
    }

    public MercuryEventMarker(int i) {
    }
}
