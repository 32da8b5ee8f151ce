package androidx.compose.foundation;

/**
 * The string helper the time formatter calls by this class name. The Kotlin file of the same name
 * in this package (compiler outlines over Compose internals) stays out of the build.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** The prefix followed by the number, e.g. ("0", 5) gives "05". */
    public static String concatLong(long value, String prefix) {
        return prefix + value;
    }
}
