/*
 * Declares an empty class with only the implicit no-argument constructor.
 */
package ad.manager.stub

class DefaultConstructorStub
