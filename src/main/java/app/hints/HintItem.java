/*
 * Immutable text entry flagged as hint or not; toString returns the raw text, so anything
 * rendering it that way shows it unchanged.
 */
package app.hints;

public class HintItem {
    public final boolean hint;
    public final String text;

    public HintItem(final String text, final boolean hint) {
        this.hint = hint;
        this.text = text;
    }

    public final boolean isHint() {
        return hint;
    }

    @Override
    public final String toString() {
        return text;
    }
}
