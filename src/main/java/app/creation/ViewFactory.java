/*
 * Produces a LockHolder through its single create method.
 */
package app.creation;

public interface ViewFactory {

	LockHolder create();

}
