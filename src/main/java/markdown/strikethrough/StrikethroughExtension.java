package markdown.strikethrough;

import org.commonmark.renderer.html.HtmlRenderer;
import org.commonmark.renderer.html.HtmlRenderer.HtmlRendererExtension;

/**
 * Extension for strikethrough using {@code ~~}.
 *
 * <p>Create it with {@link #create()} or {@link #builder()} and then configure it on the
 * extensions builder
 *
 */
public final class StrikethroughExtension implements org.commonmark.parser.Parser.ParserExtension, HtmlRendererExtension, org.commonmark.renderer.text.TextContentRenderer.TextContentRendererExtension {

    /**
     * Copied from the builder at construction; later builder changes do not affect this extension.
     */
    public final boolean twoTildes;

    public StrikethroughExtension(StrikethroughBuilder builder) {
        this.twoTildes = builder.twoTildes;
    }

    public static StrikethroughBuilder builder() {
        return new StrikethroughBuilder();
    }

    public static org.commonmark.Extension create() {
        return new StrikethroughBuilder().build();
    }

    @Override
    public void extend(org.commonmark.parser.Parser.Builder parserBuilder) {
        // The delimiter processor gets the two-tilde flag, so parsing follows the builder setting.
        parserBuilder.customDelimiterProcessor(new org.commonmark.ext.gfm.strikethrough.internal.StrikethroughDelimiterProcessor(twoTildes));
    }

    @Override
    public void extend(HtmlRenderer.Builder htmlRendererBuilder) {
        // Always type 0, which selects the strikethrough HTML renderer in ExtensionFactory.
        htmlRendererBuilder.nodeRendererFactory(new ExtensionFactory(0));
    }

    @Override
    public void extend(org.commonmark.renderer.text.TextContentRenderer.Builder rendererBuilder) {
        // Always type 0, which selects the strikethrough text renderer in NodeRendererFactory.
        rendererBuilder.nodeRendererFactory(new NodeRendererFactory(0));
    }
}
