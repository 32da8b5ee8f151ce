/*
 * Single-method cleanup contract whose dispose may throw reflection-related checked exceptions.
 */
package window.verification;

import java.lang.reflect.InvocationTargetException;

public interface Disposable {
    void dispose() throws IllegalAccessException, InvocationTargetException;
}
