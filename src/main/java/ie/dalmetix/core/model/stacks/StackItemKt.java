/*
 * Declares an empty final class with no state or methods.
 */
package ie.dalmetix.core.model.stacks;

public final class StackItemKt {
}
