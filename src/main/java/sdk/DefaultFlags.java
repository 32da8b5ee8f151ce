/*
 * Holds one shared Boolean flag whose default value is false.
 */
package sdk;

public abstract class DefaultFlags {
    public static final Boolean defaultFlag = false;
}
