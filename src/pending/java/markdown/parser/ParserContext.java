package markdown.parser;

import delimiter.DelimiterProcessor;

import node.LinkReferenceDefinition;

import java.util.List;

/**
 * Gives block parsers the custom delimiter processors and label-based link reference definitions.
 */
public interface ParserContext {
    List<DelimiterProcessor> getCustomDelimiterProcessors();

    LinkReferenceDefinition getLinkReferenceDefinition(String label);
}
