package markdown.strikethrough;

import org.commonmark.renderer.html.HtmlNodeRendererFactory;

public final class ExtensionFactory implements HtmlNodeRendererFactory {
    public final int type;

    public ExtensionFactory(int type) {
        this.type = type;
    }

    @Override
    public final org.commonmark.renderer.NodeRenderer create(org.commonmark.renderer.html.HtmlNodeRendererContext options) {
        // Type 0 picks the strikethrough HTML renderer; any other value falls back to the core
        // renderer.
        switch (type) {
            case 0:
                return new org.commonmark.ext.gfm.strikethrough.internal.StrikethroughHtmlNodeRenderer(options);
            default:
                return new org.commonmark.renderer.html.CoreHtmlNodeRenderer(options);
        }
    }

}
