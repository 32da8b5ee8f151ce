package app.datacollector.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of storage sizes. Each value is a long, so sizes above the int range are kept.
 * Unset fields read as 0, which looks the same as a full disk unless the matching has method is
 * checked.
 */
public interface StorageInfoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return Whether the totalInternalStorage field is set.
   */
  boolean hasTotalInternalStorage();
  /**
   * @return The totalInternalStorage.
   */
  long getTotalInternalStorage();

  /**
   * @return Whether the totalExternalStorage field is set.
   */
  boolean hasTotalExternalStorage();
  /**
   * @return The totalExternalStorage.
   */
  long getTotalExternalStorage();

  /**
   * @return Whether the availableInternalStorage field is set.
   */
  boolean hasAvailableInternalStorage();
  /**
   * @return The availableInternalStorage.
   */
  long getAvailableInternalStorage();

  /**
   * @return Whether the availableExternalStorage field is set.
   */
  boolean hasAvailableExternalStorage();
  /**
   * @return The availableExternalStorage.
   */
  long getAvailableExternalStorage();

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
