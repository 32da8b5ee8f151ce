/*
 * Holds an amount of time as whole seconds plus a nanosecond part. ofMillis and ofNanos floor the
 * seconds so the nanosecond part is never negative, and both build through create. Comparison,
 * equality and hashing use both fields. toMillis and toString undo the floor for negative amounts,
 * and serialization goes through a Ser delegate.
 */
package j$.time;

import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAmount;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigInteger;

public final class Duration implements TemporalAmount, Comparable, Serializable {
    private static final long serialVersionUID = 3078945930695997490L;
    public static final Duration ZERO = new Duration(0, 0);

    /**
     * Floored whole seconds: -1.5 s is stored as seconds -2 with nanos 500,000,000.
     */
    public final long seconds;
    public final int nanos;

    static {
        // The result is not kept.
        BigInteger.valueOf(1000000000L);
    }

    @Override
    public final int compareTo(Object other) {
        int cmp = Long.compare(this.seconds, ((Duration)other).seconds);
        if (cmp != 0) {
            return cmp;
        }
        // Seconds tie, so order by the nanosecond part, which the factories keep between 0 and
        // 999,999,999.
        return this.nanos - ((Duration)other).nanos;
    }

    public static Duration ofMillis(long millis) {
        long secs = millis / 1000L;
        int mos = (int)(millis % 1000L);
        // The remainder keeps the sign of millis, so borrow a second: -1500 gives secs -1 and mos
        // -500, which become -2 and 500.
        if (mos < 0) {
            mos += 1000;
            secs -= 1L;
        }
        return Duration.create(secs, mos * 1000000);
    }

    public static Duration ofNanos(long nanos) {
        long secs = nanos / 1000000000L;
        int nos = (int)(nanos % 1000000000L);
        // Same borrow as ofMillis, so the nanosecond part is never negative.
        if (nos < 0) {
            nos = (int)(nos + 1000000000L);
            secs -= 1L;
        }
        return Duration.create(secs, nos);
    }

    public static Duration create(long seconds, int nanoAdjustment) {
        // The OR is zero only when both are zero, because a negative int sign-extends; that case
        // returns the shared ZERO.
        if ((seconds | (long)nanoAdjustment) == 0L) {
            return ZERO;
        }
        return new Duration(seconds, nanoAdjustment);
    }

    public Duration(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    public long getSeconds() {
        return this.seconds;
    }

    @Override
    public final Temporal addTo(Temporal temporal) {
        long secs = this.seconds;
        if (secs != 0L) {
            temporal = temporal.plus(secs, ChronoUnit.SECONDS);
        }
        int nanoPart = this.nanos;
        if (nanoPart != 0) {
            temporal = temporal.plus(nanoPart, ChronoUnit.NANOS);
        }
        return temporal;
    }

    public long toMillis() {
        long millisOfNanos;
        long secs = this.seconds;
        long nanoPart = nanos;
        // Undo the floor so the division truncates toward zero: -2 s with 500,000,000 ns becomes
        // -1 and -500,000,000, giving -1000 + -500 = -1500 ms; overflow throws
        // ArithmeticException.
        if (secs < 0L) {
            secs += 1L;
            nanoPart -= 1000000000L;
        }
        secs = Math.multiplyExact(secs, 1000L);
        millisOfNanos = nanoPart / 1000000L;
        return Math.addExact(secs, millisOfNanos);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Duration) {
            other = (Duration)other;
            if (this.seconds == ((Duration)other).seconds && this.nanos == ((Duration)other).nanos) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long secs = this.seconds;
        return (int)(secs ^ secs >>> 32) + 51 * this.nanos;
    }

    @Override
    public final String toString() {
        if (this == ZERO) {
            return "PT0S";
        }
        long sec = this.seconds;
        // Round the whole seconds toward zero for a negative amount with a fraction, so -1.5 s
        // shows sec -1.
        if (sec < 0L && nanos > 0) {
            sec += 1;
        }
        long hours = sec / 3600;
        int minutes = (int)(sec % 3600 / 60);
        int secondsPart = (int)(sec % 60);
        StringBuilder buf = new StringBuilder(24);
        buf.append("PT");
        if (hours != 0L) {
            buf.append(hours);
            buf.append('H');
        }
        if (minutes != 0) {
            buf.append(minutes);
            buf.append('M');
        }
        // Whole hours or minutes with no remainder end here, so 3600 s gives PT1H.
        if (secondsPart == 0 && nanos == 0 && buf.length() > 2) {
            return buf.toString();
        }
        if (seconds < 0L && nanos > 0) {
            // Between -1 and 0 there are no whole seconds to carry the sign, so it is written by
            // hand: PT-0.5S.
            if (secondsPart == 0) {
                buf.append("-0");
            } else {
                buf.append(secondsPart);
            }
        } else {
            buf.append(secondsPart);
        }
        int nanoPart = nanos;
        if (nanoPart > 0) {
            // The added leading 1 keeps the fraction's leading zeros and is then overwritten by
            // the dot: -1.5 s appends 1500000000, trimmed to 15, giving PT-1.5S.
            int pos = buf.length();
            if (seconds < 0L) {
                buf.append(2000000000L - nanoPart);
            } else {
                buf.append(nanoPart + 1000000000L);
            }
            while (buf.charAt(buf.length() - 1) == '0') {
                buf.setLength(buf.length() - 1);
            }
            buf.setCharAt(pos, '.');
        }
        buf.append('S');
        return buf.toString();
    }

    /**
     * Serialization writes a Ser delegate tagged 1 in place of this object, and readObject rejects
     * direct deserialization.
     */
    private Object writeReplace() {
        return new Ser((byte)1, this);
    }

    private void readObject(ObjectInputStream s) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }
}
