package markdown.strikethrough;

public final class NodeRendererFactory implements text.TextNodeRendererFactory {
    public final int type;

    public NodeRendererFactory(int type) {
        this.type = type;
    }

    @Override
    public final renderer.NodeRenderer create(text.TextNodeRendererContext options) {
        // Type 0 picks the strikethrough text renderer; any other value falls back to the core
        // text renderer.
        switch (type) {
            case 0:
                return new internal.StrikethroughTextRenderer(options);
            default:
                return new text.CoreTextNodeRenderer(options);
        }
    }

}
