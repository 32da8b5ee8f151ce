/*
 * An ordered, growable list of SourceLine objects, as passed to BlockParser.parse. It can join the
 * lines' text with newlines and collect whichever of them carry source spans.
 */
package markdown.parser;

import org.commonmark.node.SourceSpan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SourceLines {

    /**
     * Holds SourceLine elements only, since getContent and getSourceSpans cast each element.
     * getLines hands out this same list, so changes made through it show up here.
     */
    public final ArrayList lines;

    public SourceLines() {
        this.lines = new ArrayList<>();
    }

    public static SourceLines empty() {
        return new SourceLines();
    }

    public static SourceLines of(SourceLine line) {
        SourceLines sourceLines = new SourceLines();
        sourceLines.addLine(line);
        return sourceLines;
    }

    public final void addLine(SourceLine line) {
        lines.add(line);
    }

    /**
     * Lines are separated by a single '\n' with none at the end, so "a" and "b" give "a\nb", and
     * no lines give an empty result.
     */
    public final String getContent() {
        StringBuilder sb = new StringBuilder();
        int size = lines.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                sb.append('\n');
            }
            SourceLine sourceLine = (SourceLine) lines.get(i);
            sb.append(sourceLine.getContent());
        }
        return sb.toString();
    }

    public final List<SourceLine> getLines() {
        return lines;
    }

    /**
     * Lines without a span are skipped, so the result can be shorter than the number of lines.
     */
    public final List<SourceSpan> getSourceSpans() {
        List<SourceSpan> sourceSpans = new ArrayList<>();
        Iterator<SourceLine> iterator = lines.iterator();
        while (iterator.hasNext()) {
            SourceLine line = iterator.next();
            SourceSpan sourceSpan = line.getSourceSpan();
            if (sourceSpan != null) {
                sourceSpans.add(sourceSpan);
            }
        }
        return sourceSpans;
    }

    public final boolean isEmpty() {
        return lines.isEmpty();
    }

    /**
     * Copies the given elements into a new list, so later changes to the argument list are not
     * seen here.
     */
    public static SourceLines of(List<SourceLine> lines) {
        SourceLines sourceLines = new SourceLines();
        sourceLines.lines.addAll(lines);
        return sourceLines;
    }
}
