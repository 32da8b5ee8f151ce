package app.datacollector.messages;

import com.obleno.datacollector.internal.proto.messages.Common$Battery;
import com.obleno.datacollector.internal.proto.messages.Common$Bluetooth;
import com.obleno.datacollector.internal.proto.messages.Common$Output;
import com.obleno.datacollector.internal.proto.messages.Common$Wifi;
import com.obleno.datacollector.internal.proto.messages.Profile$Carrier;
import com.obleno.datacollector.internal.proto.messages.Profile$InstalledApp;
import com.obleno.datacollector.internal.proto.messages.Profile$Locale;
import com.obleno.datacollector.internal.proto.messages.Profile$Sensor;
import com.obleno.datacollector.internal.proto.messages.Profile$Storage;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the DeviceProfile message and its builder. A scalar field that is not
 * set reads as its type default, so check the has method to tell "absent" from "zero" or "empty".
 */
public interface DeviceProfileOrBuilder extends MessageLiteOrBuilder {

  /**
   * @return Whether the schemaVersion field is set.
   */
  boolean hasSchemaVersion();
  /**
   * @return The schemaVersion.
   */
  int getSchemaVersion();

  /**
   * @return Whether the timestamp field is set.
   */
  boolean hasTimestamp();
  /**
   * @return The timestamp.
   */
  long getTimestamp();

  /**
   * @return Whether the installationID field is set.
   */
  boolean hasInstallationID();
  /**
   * @return The installationID.
   */
  String getInstallationID();
  /**
   * @return The bytes for installationID.
   */
  ByteString
      getInstallationIDBytes();

  /**
   * @return Whether the clientVersion field is set.
   */
  boolean hasClientVersion();
  /**
   * @return The clientVersion.
   */
  String getClientVersion();
  /**
   * @return The bytes for clientVersion.
   */
  ByteString
      getClientVersionBytes();

  /**
   * @return Whether the bundleVersion field is set.
   */
  boolean hasBundleVersion();
  /**
   * @return The bundleVersion.
   */
  String getBundleVersion();
  /**
   * @return The bytes for bundleVersion.
   */
  ByteString
      getBundleVersionBytes();

  /**
   * @return Whether the bundleId field is set.
   */
  boolean hasBundleId();
  /**
   * @return The bundleId.
   */
  String getBundleId();
  /**
   * @return The bytes for bundleId.
   */
  ByteString
      getBundleIdBytes();

  /**
   * @return Whether the deviceName field is set.
   */
  boolean hasDeviceName();
  /**
   * @return The deviceName.
   */
  String getDeviceName();
  /**
   * @return The bytes for deviceName.
   */
  ByteString
      getDeviceNameBytes();

  /**
   * @return Whether the brand field is set.
   */
  boolean hasBrand();
  /**
   * @return The brand.
   */
  String getBrand();
  /**
   * @return The bytes for brand.
   */
  ByteString
      getBrandBytes();

  /**
   * @return Whether the osVersion field is set.
   */
  boolean hasOsVersion();
  /**
   * @return The osVersion.
   */
  String getOsVersion();
  /**
   * @return The bytes for osVersion.
   */
  ByteString
      getOsVersionBytes();

  /**
   * @return Whether the brightness field is set.
   */
  boolean hasBrightness();
  /**
   * @return The brightness.
   */
  double getBrightness();

  /**
   * @return Whether the limitAdTracking field is set.
   */
  boolean hasLimitAdTracking();
  /**
   * @return The limitAdTracking.
   */
  boolean getLimitAdTracking();

  /**
   * @return Whether the playerID field is set.
   */
  boolean hasPlayerID();
  /**
   * @return The playerID.
   */
  String getPlayerID();
  /**
   * @return The bytes for playerID.
   */
  ByteString
      getPlayerIDBytes();

  /**
   * @return Whether the listenerID field is set.
   */
  boolean hasListenerID();
  /**
   * @return The listenerID.
   */
  String getListenerID();
  /**
   * @return The bytes for listenerID.
   */
  ByteString
      getListenerIDBytes();

  /**
   * @return Whether the product field is set.
   */
  boolean hasProduct();
  /**
   * @return The product.
   */
  String getProduct();
  /**
   * @return The bytes for product.
   */
  ByteString
      getProductBytes();

  /**
   * @return Whether the device field is set.
   */
  boolean hasDevice();
  /**
   * @return The device.
   */
  String getDevice();
  /**
   * @return The bytes for device.
   */
  ByteString
      getDeviceBytes();

  /**
   * @return Whether the manufacturer field is set.
   */
  boolean hasManufacturer();
  /**
   * @return The manufacturer.
   */
  String getManufacturer();
  /**
   * @return The bytes for manufacturer.
   */
  ByteString
      getManufacturerBytes();

  /**
   * @return Whether the model field is set.
   */
  boolean hasModel();
  /**
   * @return The model.
   */
  String getModel();
  /**
   * @return The bytes for model.
   */
  ByteString
      getModelBytes();

  /**
   * @return Whether the board field is set.
   */
  boolean hasBoard();
  /**
   * @return The board.
   */
  String getBoard();
  /**
   * @return The bytes for board.
   */
  ByteString
      getBoardBytes();

  /**
   * Repeated field. It has no has method, so an empty list means no entries were recorded.
   */
  java.util.List<Profile$InstalledApp>
      getInstalledAppsList();
  /**
   * The index must be in the range 0 to getInstalledAppsCount() minus 1.
   */
  Profile$InstalledApp getInstalledApps(int index);
  /**
   * Equals the size of getInstalledAppsList().
   */
  int getInstalledAppsCount();

  /**
   * Repeated sensor entries. An empty list is the same as the field being absent.
   */
  java.util.List<Profile$Sensor>
      getSensorsList();
  /**
   * The index must be below getSensorsCount().
   */
  Profile$Sensor getSensors(int index);
  /**
   * Equals the size of getSensorsList().
   */
  int getSensorsCount();

  /**
   * @return Whether the output field is set.
   */
  boolean hasOutput();
  /**
   * @return The output.
   */
  Common$Output getOutput();

  /**
   * @return Whether the wifi field is set.
   */
  boolean hasWifi();
  /**
   * @return The wifi.
   */
  Common$Wifi getWifi();

  /**
   * @return Whether the bluetooth field is set.
   */
  boolean hasBluetooth();
  /**
   * @return The bluetooth.
   */
  Common$Bluetooth getBluetooth();

  /**
   * @return Whether the battery field is set.
   */
  boolean hasBattery();
  /**
   * @return The battery.
   */
  Common$Battery getBattery();

  /**
   * @return Whether the carrier field is set.
   */
  boolean hasCarrier();
  /**
   * @return The carrier.
   */
  Profile$Carrier getCarrier();

  /**
   * @return Whether the locale field is set.
   */
  boolean hasLocale();
  /**
   * @return The locale.
   */
  Profile$Locale getLocale();

  /**
   * @return Whether the storageInfo field is set.
   */
  boolean hasStorageInfo();
  /**
   * @return The storageInfo.
   */
  Profile$Storage getStorageInfo();

  /**
   * @return Whether the micStatus field is set.
   */
  boolean hasMicStatus();
  /**
   * @return The micStatus.
   */
  int getMicStatus();

  /**
   * Returns the shared message with no fields set, which is what unset message fields resolve to.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * Lite messages report whether all required fields are present before they are built or
   * serialized.
   */
  @Override
  boolean isInitialized();
}
