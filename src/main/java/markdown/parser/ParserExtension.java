/*
 * A commonmark Extension that is handed a Parser.Builder through extend.
 */
package markdown.parser;

public interface ParserExtension extends org.commonmark.Extension {
    void extend(org.commonmark.parser.Parser.Builder parserBuilder);
}
