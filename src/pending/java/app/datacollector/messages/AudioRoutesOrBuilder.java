package app.datacollector.messages;

import com.obleno.datacollector.internal.proto.messages.Polling$AudioDevice;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of audio input and output device lists. Both are repeated and have no has
 * methods, and an index must be below the matching count.
 */
public interface AudioRoutesOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return A list containing the inputs.
   */
  java.util.List<Polling$AudioDevice>
      getInputsList();
  /**
   * @return The count of inputs.
   */
  int getInputsCount();
  /**
   * @param index The index of the element to return.
   * @return The inputs at the given index.
   */
  Polling$AudioDevice getInputs(int index);

  /**
   * @return A list containing the outputs.
   */
  java.util.List<Polling$AudioDevice>
      getOutputsList();
  /**
   * @return The count of outputs.
   */
  int getOutputsCount();
  /**
   * @param index The index of the element to return.
   * @return The outputs at the given index.
   */
  Polling$AudioDevice getOutputs(int index);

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
