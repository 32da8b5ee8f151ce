package app.wearable;

/**
 * Holds no fields; the wearable client's settings are passed as this type, as a channel's are
 * as {@link ChannelConfig}.
 */
public class WearableConfig {

}
