package markdown.parser;

/**
 * Hook through which an extension registers its additions on the builder.
 */
public interface ParserExtension extends extension.Extension {
    void extend(ParserBuilder parserBuilder);
}
