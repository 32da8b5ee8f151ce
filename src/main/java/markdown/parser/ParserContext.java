/*
 * Context handed to a ParserFactory, giving the custom delimiter processors and a lookup of link
 * reference definitions by label.
 */
package markdown.parser;

import org.commonmark.parser.delimiter.DelimiterProcessor;

import org.commonmark.node.LinkReferenceDefinition;

import java.util.List;

public interface ParserContext {
    List<DelimiterProcessor> getCustomDelimiterProcessors();

    LinkReferenceDefinition getLinkReferenceDefinition(String label);
}
