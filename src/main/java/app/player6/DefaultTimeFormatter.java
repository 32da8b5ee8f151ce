/*
 * Formats a millisecond duration as mm:ss, or as hh:mm:ss once it reaches an hour, padding each
 * part below ten with a zero.
 */
package app.player6;


public final class DefaultTimeFormatter implements TimeFormatter {
    public DefaultTimeFormatter() {
    }

    public DefaultTimeFormatter(int i) {
    }

    @Override
    public final String generateTimeStr(long j) {
        // Integer division drops the milliseconds. Example: 3,725,000 ms gives 3725 s, which is 62
        // min, so hour 1, minutes 2 and seconds 5, shown as "01:02:05"; 65,000 ms gives "01:05".
        long totalSeconds = j / 1000;
        long l2 = 60;
        long totalMinutes = totalSeconds / l2;
        long hour = totalMinutes / l2;
        long minutes = totalMinutes % l2;
        long seconds = totalSeconds % l2;
        String prefix = "";
        // Hours are shown only when there is at least one
        if (hour > 0L) {
            // Hours are padded to at least two digits but not capped, so 100 hours prints as
            // "100".
            prefix = (hour < 10L ? "0" + hour : "" + hour) + ":";
        }
        String mm = (minutes < 10L ? prefix + "0" + minutes : prefix + minutes) + ":";
        if (seconds < 10L) {
            return mm + "0" + seconds;
        }
        return mm + seconds;
    }
}
