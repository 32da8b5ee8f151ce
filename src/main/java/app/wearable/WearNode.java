package app.wearable;

/**
 * A wearable node a {@link WearClient} addresses messages to; the client's callers name it
 * without reading any member of it.
 */
public interface WearNode {

}
