package app.datacollector.messages;

import com.obleno.datacollector.internal.proto.messages.Dynamic$SensorData;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a sensor batch that carries its own identity fields instead of a headerFields
 * message. Unset scalars read as zero, false or empty. The acc and gyro lists are independent and
 * have no has methods.
 */
public interface SensorBatchOrBuilder extends
                         MessageLiteOrBuilder {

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
   * @return Whether the limitAdTracking field is set.
   */
  boolean hasLimitAdTracking();
  /**
   * @return The limitAdTracking.
   */
  boolean getLimitAdTracking();

  /**
   * @return Whether the firstEntryEpoch field is set.
   */
  boolean hasFirstEntryEpoch();
  /**
   * @return The firstEntryEpoch.
   */
  long getFirstEntryEpoch();

  /**
   * Accelerometer-named samples. An empty list means none were recorded.
   */
  java.util.List<Dynamic$SensorData>
      getAccList();
  /**
   * The index must be below getAccCount().
   */
  Dynamic$SensorData getAcc(int index);
  /**
   * Equals the size of getAccList().
   */
  int getAccCount();

  /**
   * Gyro-named samples, held separately from the acc samples.
   */
  java.util.List<Dynamic$SensorData>
      getGyroList();
  /**
   * The index must be below getGyroCount().
   */
  Dynamic$SensorData getGyro(int index);
  /**
   * Equals the size of getGyroList().
   */
  int getGyroCount();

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
