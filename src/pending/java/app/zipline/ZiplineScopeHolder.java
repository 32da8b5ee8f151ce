/*
 * Interface for objects exposing a CallHandlerRegistry through getScope.
 */
package app.zipline;

public interface ZiplineScopeHolder {
    CallHandlerRegistry getScope();
}
