package app.datacollector.messages;

import com.obleno.datacollector.internal.proto.messages.Polling$CurrentRoute;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view holding two route messages of the same type. Each returns its default instance
 * when unset, so check the has methods.
 */
public interface RouteOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return Whether the availableRoute field is set.
   */
  boolean hasAvailableRoute();
  /**
   * @return The availableRoute.
   */
  Polling$CurrentRoute getAvailableRoute();

  /**
   * @return Whether the currentRoute field is set.
   */
  boolean hasCurrentRoute();
  /**
   * @return The currentRoute.
   */
  Polling$CurrentRoute getCurrentRoute();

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
