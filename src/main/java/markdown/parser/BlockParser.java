/*
 * Contract for parsing a SourceLines batch, with the target commonmark Node passed in.
 */
package markdown.parser;

import org.commonmark.node.Node;

public interface BlockParser {
    void parse(SourceLines lines, Node result);
}
