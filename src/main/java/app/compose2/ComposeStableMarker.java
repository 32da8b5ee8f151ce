/*
 * Empty final class with two no-op constructors and a zero $stable constant.
 */
package app.compose2;

public final class ComposeStableMarker {
    public static final int $stable = 0;

    public ComposeStableMarker() {}

    public ComposeStableMarker(int i) {}
}
