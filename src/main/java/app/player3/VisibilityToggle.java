/*
 * Plain mutable visibility flag, false after construction, which show sets and close clears; the
 * public field can also be written directly.
 */
package app.player3;

public final class VisibilityToggle {

    public boolean visible;

    public VisibilityToggle() {
    }

    public VisibilityToggle(int ignored) {
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void show() {
        this.visible = true;
    }

    public final void close() {
        this.visible = false;
    }
}
