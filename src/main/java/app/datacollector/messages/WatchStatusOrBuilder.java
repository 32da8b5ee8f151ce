package app.datacollector.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of three watch flags. Each flag reads as false when unset, so a false value alone
 * does not prove it was reported.
 */
public interface WatchStatusOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return Whether the paired field is set.
   */
  boolean hasPaired();
  /**
   * @return The paired.
   */
  boolean getPaired();

  /**
   * @return Whether the watchSDKUsed field is set.
   */
  boolean hasWatchSDKUsed();
  /**
   * @return The watchSDKUsed.
   */
  boolean getWatchSDKUsed();

  /**
   * @return Whether the appIsInstalled field is set.
   */
  boolean hasAppIsInstalled();
  /**
   * @return The appIsInstalled.
   */
  boolean getAppIsInstalled();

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
