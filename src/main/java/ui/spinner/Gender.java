/*
 * Holds one spinner entry: its display text and whether it is a hint rather than a real choice.
 */
package ui.spinner;

public class Gender {

    public final boolean hint;
    public final String text;

    public Gender(final String text, final boolean hint) {
        this.hint = hint;
        this.text = text;
    }

    public final boolean isHint() {
        return this.hint;
    }

    @Override
    public final String toString() {
        // The adapter displays an item through toString, so this text is what the spinner shows.
        return text;
    }
}
