/*
 * Declares an empty final class; TritonOnDemand holds one as its companion.
 */
package ie.dalmetix.core.model.triton;

public final class TritonCompanion {
}
