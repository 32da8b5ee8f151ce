/*
 * Pairs one line of markdown text with an optional commonmark SourceSpan that locates it. It can
 * also cut out part of the line and shift the span to match.
 */
package markdown.parser;

import org.commonmark.node.SourceSpan;

public final class SourceLine {

    public final CharSequence content;
    public final SourceSpan sourceSpan;

    public SourceLine(CharSequence content, SourceSpan sourceSpan) {
        // Content is required, but sourceSpan may be null, which means the line has no known
        // position.
        if (content == null) {
            throw new NullPointerException("content must not be null");
        }
        this.content = content;
        this.sourceSpan = sourceSpan;
    }

    public static SourceLine of(CharSequence content, SourceSpan sourceSpan) {
        return new SourceLine(content, sourceSpan);
    }

    public final CharSequence getContent() {
        return content;
    }

    public final SourceSpan getSourceSpan() {
        return sourceSpan;
    }

    public final SourceLine substring(int startIndex, int endIndex) {
        CharSequence charSequence = content.subSequence(startIndex, endIndex);

        SourceSpan span;
        if (sourceSpan != null) {
            int startColumn = sourceSpan.getColumnIndex() + startIndex;
            int length = endIndex - startIndex;
            // An empty cut carries no span rather than a zero-length one.
            if (length != 0) {
                int lineIndex = sourceSpan.getLineIndex();
                span = SourceSpan.of(lineIndex, startColumn, length);
            } else {
                span = null;
            }
        } else {
            span = null;
        }

        return new SourceLine(charSequence, span);
    }
}
