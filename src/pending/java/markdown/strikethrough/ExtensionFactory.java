package markdown.strikethrough;

import html.HtmlNodeRendererFactory;

public final class ExtensionFactory implements HtmlNodeRendererFactory {
    public final int type;

    public ExtensionFactory(int type) {
        this.type = type;
    }

    @Override
    public final renderer.NodeRenderer create(html.HtmlNodeRendererContext options) {
        // Type 0 picks the strikethrough HTML renderer; any other value falls back to the core
        // renderer.
        switch (type) {
            case 0:
                return new internal.StrikethroughHtmlRenderer(options);
            default:
                return new html.CoreHtmlNodeRenderer(options);
        }
    }

}
