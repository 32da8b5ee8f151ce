package hashes;

/**
 * An installation hash another app of the SDK shares, with the time it was made; the oldest sorts
 * first, so every app of the device settles on the same hash.
 */
public final class HashEntry implements Comparable<HashEntry> {

    public final String hash;
    public final long epoch;

    public HashEntry(String hash, long epoch) {
        this.hash = hash;
        this.epoch = epoch;
    }

    @Override
    public int compareTo(HashEntry other) {
        return Long.compare(epoch, other.epoch);
    }
}
