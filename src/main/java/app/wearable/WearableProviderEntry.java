package app.wearable;

/**
 * The provider entry a packet or message goes with on a {@link Channel}; its callers name it
 * without reading any member of it.
 */
public interface WearableProviderEntry {

}
