/*
 * Creates a BlockParser from a ParserContext; Parser substitutes a default when unset.
 */
package markdown.parser;

public interface ParserFactory {
    BlockParser create(ParserContext parserContext);
}
