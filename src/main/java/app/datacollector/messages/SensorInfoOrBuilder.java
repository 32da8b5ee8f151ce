package app.datacollector.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of one sensor's descriptive fields. Numeric fields read as zero when unset, so
 * pair each getter with its has method before treating zero as a real measurement.
 */
public interface SensorInfoOrBuilder extends MessageLiteOrBuilder {

  /**
   * @return Whether the key field is set.
   */
  boolean hasKey();
  /**
   * @return The key.
   */
  String getKey();
  /**
   * @return The bytes for key.
   */
  ByteString
      getKeyBytes();

  /**
   * @return Whether the name field is set.
   */
  boolean hasName();
  /**
   * @return The name.
   */
  String getName();
  /**
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * @return Whether the type field is set.
   */
  boolean hasType();
  /**
   * @return The type.
   */
  int getType();

  /**
   * @return Whether the version field is set.
   */
  boolean hasVersion();
  /**
   * @return The version.
   */
  int getVersion();

  /**
   * @return Whether the vendor field is set.
   */
  boolean hasVendor();
  /**
   * @return The vendor.
   */
  String getVendor();
  /**
   * @return The bytes for vendor.
   */
  ByteString
      getVendorBytes();

  /**
   * @return Whether the power field is set.
   */
  boolean hasPower();
  /**
   * @return The power.
   */
  double getPower();

  /**
   * @return Whether the resolution field is set.
   */
  boolean hasResolution();
  /**
   * @return The resolution.
   */
  double getResolution();

  /**
   * @return Whether the maximumRange field is set.
   */
  boolean hasMaximumRange();
  /**
   * @return The maximumRange.
   */
  double getMaximumRange();

  /**
   * @return Whether the minDelay field is set.
   */
  boolean hasMinDelay();
  /**
   * @return The minDelay.
   */
  int getMinDelay();

  /**
   * @return Whether the maxDelay field is set.
   */
  boolean hasMaxDelay();
  /**
   * @return The maxDelay.
   */
  int getMaxDelay();

  /**
   * @return Whether the fifoReservedEventCount field is set.
   */
  boolean hasFifoReservedEventCount();
  /**
   * @return The fifoReservedEventCount.
   */
  int getFifoReservedEventCount();

  /**
   * @return Whether the fifoMaxEventCount field is set.
   */
  boolean hasFifoMaxEventCount();
  /**
   * @return The fifoMaxEventCount.
   */
  int getFifoMaxEventCount();

  /**
   * @return Whether the reportingMode field is set.
   */
  boolean hasReportingMode();
  /**
   * @return The reportingMode.
   */
  int getReportingMode();

  /**
   * @return Whether the isDefault field is set.
   */
  boolean hasIsDefault();
  /**
   * @return The isDefault.
   */
  boolean getIsDefault();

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
