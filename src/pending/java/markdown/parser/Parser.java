/*
 * Turns markdown text into a node tree. Each call builds a new DocumentParser from the block
 * parser factories, parser factory, delimiter processors and source-span setting fixed at
 * construction. The resulting Document is then passed through every post processor in list order,
 * and the last result is returned. The settings come from a ParserBuilder obtained through
 * builder().
 */
package markdown.parser;

import internal.DocumentParser;
import internal.InlineParser;
import internal.InlineParserContext;
import internal.LinkReferenceDefinitions;

import node.Document;
import node.Node;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;

import org.commonmark.parser.IncludeSourceSpans;
import org.commonmark.parser.PostProcessor;

public final class Parser {
    public final ArrayList blockParserFactories;
    public final ArrayList delimiterProcessors;
    public final IncludeSourceSpans includeSourceSpans;
    public final ParserFactory parserFactory;
    public final ArrayList postProcessors;

    public Parser(ParserBuilder parserBuilder) {
        // Combines the builder's standard and custom block parser factories into the single list
        // that every DocumentParser receives.
        this.blockParserFactories = (ArrayList) DocumentParser.calculateBlockParserFactories(
                parserBuilder.blockParserFactories,
                parserBuilder.customBlockParserFactories);

        // When the builder sets no parser factory, a default instance is used, so DocumentParser
        // always receives a non-null factory.
        this.parserFactory = parserBuilder.parserFactory == null ? new com.bumptech.glide.d_2(20) : parserBuilder.parserFactory;
        // The builder's lists are stored without copying, so later changes to the builder's lists
        // also reach this parser.
        this.postProcessors = parserBuilder.postProcessors;
        this.delimiterProcessors = parserBuilder.delimiterProcessors;
        this.includeSourceSpans = parserBuilder.includeSourceSpans;
        InlineParserContext inlineParserContext = new InlineParserContext(delimiterProcessors, new LinkReferenceDefinitions());
        new InlineParser(inlineParserContext);
    }

    public static ParserBuilder builder() {
        return new ParserBuilder();
    }

    public final Node parse(String source) {
        // Null input fails fast with NullPointerException before any parser is built.
        if (source == null) {
            throw new NullPointerException("input must not be null");
        }
        Object defaults = DocumentParser.defaults;
        Document document = new DocumentParser(blockParserFactories, parserFactory, delimiterProcessors, includeSourceSpans).parse(source);
        Iterator iterator = postProcessors.iterator();
        // Each post processor in turn gets the node the one before it returned.
        Node node = document;
        while (iterator.hasNext()) {
            // With no post processors the Document itself is returned; the return type is Node
            // because a processor may return a different node.
            node = ((PostProcessor) iterator.next()).process(node);
        }
        return node;
    }

    public final Node parseReader(Reader reader) throws IOException {
        // Null input fails fast in the same way as parse.
        if (reader == null) {
            throw new NullPointerException("input must not be null");
        }
        Object defaults = DocumentParser.defaults;
        // Uses the same pipeline as parse but reads the text from reader; an IOException from
        // reading reaches the caller.
        Document document = new DocumentParser(blockParserFactories, parserFactory, delimiterProcessors, includeSourceSpans).parse(reader);
        Iterator iterator = postProcessors.iterator();
        Node node = document;
        while (iterator.hasNext()) {
            node = ((PostProcessor) iterator.next()).process(node);
        }
        return node;
    }
}
