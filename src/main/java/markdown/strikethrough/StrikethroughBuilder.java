package markdown.strikethrough;

public class StrikethroughBuilder {
    /**
     * Defaults to false, so build() without configuration does not require two tildes.
     */
    public boolean twoTildes = false;

    /**
     * Sets whether two tildes are required.
     */
    public final StrikethroughBuilder requireTwoTildes(boolean twoTildes) {
        this.twoTildes = twoTildes;
        return this;
    }

    public final org.commonmark.Extension build() {
        return new StrikethroughExtension(this);
    }
}
