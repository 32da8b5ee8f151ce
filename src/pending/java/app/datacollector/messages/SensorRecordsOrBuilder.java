package app.datacollector.messages;

import com.obleno.datacollector.internal.proto.messages.Common$HeaderFields;
import com.obleno.datacollector.internal.proto.messages.Dynamic$SensorData;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a batch of sensor samples. The acc and gyro lists are independent and may
 * differ in length.
 */
public interface SensorRecordsOrBuilder extends MessageLiteOrBuilder {

  /**
   * @return Whether the headerFields field is set.
   */
  boolean hasHeaderFields();
  /**
   * @return The headerFields.
   */
  Common$HeaderFields getHeaderFields();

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
