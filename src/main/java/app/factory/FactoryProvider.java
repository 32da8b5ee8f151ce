/*
 * Declares the single create() method that yields an ObjectCreator.
 */
package app.factory;

public interface FactoryProvider {
    ObjectCreator create();
}
