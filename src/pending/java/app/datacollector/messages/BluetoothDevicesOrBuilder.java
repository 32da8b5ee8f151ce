package app.datacollector.messages;

import com.obleno.datacollector.internal.proto.messages.Common$BluetoothDevice;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a list of Bluetooth devices together with summary connection fields.
 */
public interface BluetoothDevicesOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * Repeated field with no has method. An empty list means no devices were listed.
   */
  java.util.List<Common$BluetoothDevice>
      getDevicesList();
  /**
   * The index must be below getDevicesCount().
   */
  Common$BluetoothDevice getDevices(int index);
  /**
   * Equals the size of getDevicesList().
   */
  int getDevicesCount();

  /**
   * @return Whether the connected field is set.
   */
  boolean hasConnected();
  /**
   * @return The connected.
   */
  boolean getConnected();

  /**
   * @return Whether the deviceName field is set.
   */
  boolean hasDeviceName();
  /**
   * @return The deviceName.
   */
  java.lang.String getDeviceName();
  /**
   * @return The bytes for deviceName.
   */
  ByteString
      getDeviceNameBytes();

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
