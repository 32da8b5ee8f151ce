/*
 * Single-method contract that merges a key and a value into one string.
 */
package app.measurement;

public interface StringCombiner {
    String combine(String key, String value);
}
