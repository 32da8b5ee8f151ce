/*
 * Interface that turns a long value into display text through generateTimeStr.
 */
package app.player6;

public interface TimeFormatter {
    String generateTimeStr(long j);
}
