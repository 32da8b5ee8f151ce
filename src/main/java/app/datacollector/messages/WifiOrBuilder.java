package app.datacollector.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of Wi-Fi state. An unset connected flag reads as false and an unset SSID reads as
 * empty, so check the has methods.
 */
public interface WifiOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return Whether the state field is set.
   */
  boolean hasState();
  /**
   * @return The state.
   */
  java.lang.String getState();
  /**
   * @return The bytes for state.
   */
  ByteString
      getStateBytes();

  /**
   * @return Whether the connected field is set.
   */
  boolean hasConnected();
  /**
   * @return The connected.
   */
  boolean getConnected();

  /**
   * @return Whether the SSID field is set.
   */
  boolean hasSsid();
  /**
   * @return The SSID.
   */
  java.lang.String getSsid();
  /**
   * @return The bytes for the SSID.
   */
  ByteString
      getSsidBytes();

  /**
   * Returns the shared instance with no fields set.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * Tells whether all required fields are present.
   */
  @Override
  boolean isInitialized();
}
