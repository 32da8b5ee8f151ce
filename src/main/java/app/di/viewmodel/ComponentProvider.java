/*
 * Single-method interface that supplies an untyped Object through get.
 */
package app.di.viewmodel;

public interface ComponentProvider {
    Object get();
}
