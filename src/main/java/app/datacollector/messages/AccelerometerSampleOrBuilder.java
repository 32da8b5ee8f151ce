package app.datacollector.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a single sample. Each field reads as its type default when unset, so a zero
 * value is only meaningful when the matching has method returns true.
 */
public interface AccelerometerSampleOrBuilder extends MessageLiteOrBuilder {

  /**
   * @return Whether the t field is set.
   */
  boolean hasT();
  /**
   * @return The t.
   */
  long getT();

  /**
   * @return Whether the a field is set.
   */
  boolean hasA();
  /**
   * @return The a.
   */
  int getA();

  /**
   * @return Whether the x field is set.
   */
  boolean hasX();
  /**
   * @return The x.
   */
  double getX();

  /**
   * @return Whether the y field is set.
   */
  boolean hasY();
  /**
   * @return The y.
   */
  double getY();

  /**
   * @return Whether the z field is set.
   */
  boolean hasZ();
  /**
   * @return The z.
   */
  double getZ();

  /**
   * @return Whether the b field is set.
   */
  boolean hasB();
  /**
   * @return The b.
   */
  boolean getB();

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
