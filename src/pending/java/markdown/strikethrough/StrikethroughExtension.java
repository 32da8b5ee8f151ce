package markdown.strikethrough;

import html.HtmlRendererBuilder;
import html.HtmlRendererExtension;

/**
 * Extension for strikethrough using {@code ~~}.
 *
 * <p>Create it with {@link #create()} or {@link #builder()} and then configure it on the
 * extensions builder
 *
 */
public final class StrikethroughExtension implements parser.ParserExtension, HtmlRendererExtension, text.TextRendererExtension {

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

    public static extension.Extension create() {
        return new StrikethroughBuilder().build();
    }

    @Override
    public void extend(parser.ParserBuilder parserBuilder) {
        // The delimiter processor gets the two-tilde flag, so parsing follows the builder setting.
        parserBuilder.customDelimiterProcessor(new internal.TildeDelimiterProcessor(twoTildes));
    }

    @Override
    public void extend(HtmlRendererBuilder htmlRendererBuilder) {
        // Always type 0, which selects the strikethrough HTML renderer in ExtensionFactory.
        htmlRendererBuilder.nodeRendererFactory(new ExtensionFactory(0));
    }

    @Override
    public void extend(text.TextRendererBuilder rendererBuilder) {
        // Always type 0, which selects the strikethrough text renderer in NodeRendererFactory.
        rendererBuilder.nodeRendererFactory(new NodeRendererFactory(0));
    }
}
