package markdown.strikethrough;

public final class NodeRendererFactory implements org.commonmark.renderer.text.TextContentNodeRendererFactory {
    public final int type;

    public NodeRendererFactory(int type) {
        this.type = type;
    }

    @Override
    public final org.commonmark.renderer.NodeRenderer create(org.commonmark.renderer.text.TextContentNodeRendererContext options) {
        // Type 0 picks the strikethrough text renderer; any other value falls back to the core
        // text renderer.
        switch (type) {
            case 0:
                return new org.commonmark.ext.gfm.strikethrough.internal.StrikethroughTextContentNodeRenderer(options);
            default:
                return new org.commonmark.renderer.text.CoreTextContentNodeRenderer(options);
        }
    }

}
