/*
 * Loads the native library named quickjs through System.loadLibrary.
 */
package app.zipline;

public abstract class ZiplineLoader {

    public static final void loadNativeLibrary() {
        System.loadLibrary("quickjs");
    }
}
