package markdown.strikethrough;

import org.commonmark.node.CustomNode;
import org.commonmark.node.Delimited;

/**
 * Strikethrough node; both of its delimiters are two tildes, whatever the constructor argument.
 */
public class StrikethroughDelimiterProcessor extends CustomNode implements Delimited {

    public StrikethroughDelimiterProcessor() {
        super();
    }

    /**
     * The int argument is ignored; this behaves exactly like the no-arg constructor.
     */
    public StrikethroughDelimiterProcessor(int i) {
        super();
    }

    @Override
    public final String getOpeningDelimiter() {
        return "~~";
    }

    @Override
    public final String getClosingDelimiter() {
        return "~~";
    }
}
