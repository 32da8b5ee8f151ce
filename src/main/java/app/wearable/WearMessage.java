package app.wearable;

/**
 * Message created by a {@link WearClient}
 */
public interface WearMessage {

}
