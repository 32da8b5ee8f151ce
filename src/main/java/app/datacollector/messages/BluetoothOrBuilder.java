package app.datacollector.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of one Bluetooth entry. The string fields read as empty when unset. An unset
 * connected flag reads as false, so use hasConnected() to tell a missing value from a reported
 * disconnect.
 */
public interface BluetoothOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return Whether the name field is set.
   */
  boolean hasName();
  /**
   * @return The name.
   */
  java.lang.String getName();
  /**
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * @return Whether the address field is set.
   */
  boolean hasAddress();
  /**
   * @return The address.
   */
  java.lang.String getAddress();
  /**
   * @return The bytes for address.
   */
  ByteString
      getAddressBytes();

  /**
   * @return Whether the bluetoothClass field is set.
   */
  boolean hasBluetoothClass();
  /**
   * @return The bluetoothClass.
   */
  java.lang.String getBluetoothClass();
  /**
   * @return The bytes for bluetoothClass.
   */
  ByteString
      getBluetoothClassBytes();

  /**
   * @return Whether the profile field is set.
   */
  boolean hasProfile();
  /**
   * @return The profile.
   */
  java.lang.String getProfile();
  /**
   * @return The bytes for profile.
   */
  ByteString
      getProfileBytes();

  /**
   * @return Whether the connected field is set.
   */
  boolean hasConnected();
  /**
   * @return The connected.
   */
  boolean getConnected();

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
