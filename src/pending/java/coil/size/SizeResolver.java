/*
 * Declares an asynchronous size lookup that delivers a Size through a continuation.
 */
package coil.size;

public interface SizeResolver {
    Object size(coroutines.Continuation2<? super Size> continuation);
}
