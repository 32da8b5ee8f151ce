/*
 * Holds one shared instance alongside a $stable constant of zero.
 */
package app.compose2;

public final class ComposeStableHolder {
    public static final int $stable = 0;
    public static final ComposeStableHolder INSTANCE = new ComposeStableHolder();
}
