/*
 * Empty configuration type that NodeChannel accepts and returns as its config.
 */
package app.wearable;

public class ChannelConfig {

}
