/*
 * Interface exposing a function's id, signature and two boolean flags.
 */
package app.zipline;

public interface ZiplineFunction {
    String getId();

    boolean isClose();

    boolean isSuspending();

    String getSignature();

}
