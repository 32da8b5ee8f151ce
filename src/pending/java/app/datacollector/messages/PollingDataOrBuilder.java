package app.datacollector.messages;

import com.obleno.datacollector.internal.proto.messages.Common$Battery;
import com.obleno.datacollector.internal.proto.messages.Common$Bluetooth;
import com.obleno.datacollector.internal.proto.messages.Common$HeaderFields;
import com.obleno.datacollector.internal.proto.messages.Common$Output;
import com.obleno.datacollector.internal.proto.messages.Common$Wifi;
import com.obleno.datacollector.internal.proto.messages.Polling$ActivityData;
import com.obleno.datacollector.internal.proto.messages.Polling$AdInfo;
import com.obleno.datacollector.internal.proto.messages.Polling$AudioSession;
import com.obleno.datacollector.internal.proto.messages.Polling$WatchData;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of one polling snapshot. Each message field returns its default instance when
 * unset, and never null. Scalars such as brightness, micStatus and uiMode read as zero when unset,
 * so a zero from them is only real when the has method returns true. The permissions field reads
 * as empty when unset.
 */
public interface PollingDataOrBuilder extends MessageLiteOrBuilder {

  /**
   * @return Whether the headerFields field is set.
   */
  boolean hasHeaderFields();
  /**
   * @return The headerFields.
   */
  Common$HeaderFields getHeaderFields();

  /**
   * @return Whether the battery field is set.
   */
  boolean hasBattery();
  /**
   * @return The battery.
   */
  Common$Battery getBattery();

  /**
   * @return Whether the brightness field is set.
   */
  boolean hasBrightness();
  /**
   * @return The brightness.
   */
  double getBrightness();

  /**
   * The only repeated field here. An empty list means no activity data was recorded.
   */
  java.util.List<Polling$ActivityData>
      getActivityDataList();
  /**
   * The index must be below getActivityDataCount().
   */
  Polling$ActivityData getActivityData(int index);
  /**
   * Equals the size of getActivityDataList().
   */
  int getActivityDataCount();

  /**
   * @return Whether the adInfos field is set.
   */
  boolean hasAdInfos();
  /**
   * @return The adInfos.
   */
  Polling$AdInfo getAdInfos();

  /**
   * @return Whether the output field is set.
   */
  boolean hasOutput();
  /**
   * @return The output.
   */
  Common$Output getOutput();

  /**
   * @return Whether the audioSession field is set.
   */
  boolean hasAudioSession();
  /**
   * @return The audioSession.
   */
  Polling$AudioSession getAudioSession();

  /**
   * @return Whether the watchData field is set.
   */
  boolean hasWatchData();
  /**
   * @return The watchData.
   */
  Polling$WatchData getWatchData();

  /**
   * @return Whether the micStatus field is set.
   */
  boolean hasMicStatus();
  /**
   * @return The micStatus.
   */
  int getMicStatus();

  /**
   * @return Whether the uiMode field is set.
   */
  boolean hasUiMode();
  /**
   * @return The uiMode.
   */
  int getUiMode();

  /**
   * @return Whether the permissions field is set.
   */
  boolean hasPermissions();
  /**
   * @return The permissions.
   */
  String getPermissions();
  /**
   * @return The bytes for permissions.
   */
  ByteString
      getPermissionsBytes();

  /**
   * @return Whether the bluetooth field is set.
   */
  boolean hasBluetooth();
  /**
   * @return The bluetooth.
   */
  Common$Bluetooth getBluetooth();

  /**
   * @return Whether the wifi field is set.
   */
  boolean hasWifi();
  /**
   * @return The wifi.
   */
  Common$Wifi getWifi();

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
