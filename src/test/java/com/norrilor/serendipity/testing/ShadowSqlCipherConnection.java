/*
 * Robolectric swaps these static methods in for the SQLCipher connection's native methods. Most of
 * them forward to the framework SQLiteConnection native of the same name through framework(),
 * which finds that method by reflection on first use and caches it. Connection and statement
 * pointers from nativeOpen and nativePrepareStatement therefore pass back and forth unchanged. The
 * key calls and custom function registration do nothing, and nativeHasCodec answers true.
 */
package com.norrilor.serendipity.testing;

import android.database.CursorWindow;

import net.zetetic.database.sqlcipher.SQLiteCustomFunction;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Test double: SQLCipher's native library is built for Android devices only, so under
 * Robolectric its connection's native calls are handed to the framework's own SQLiteConnection
 * natives, which Robolectric answers with the plain SQLite of its native runtime. The key is
 * accepted and not applied, so test databases are not encrypted.
 */
@Implements(className = "net.zetetic.database.sqlcipher.SQLiteConnection", isInAndroidSdk = false)
public class ShadowSqlCipherConnection {

    /**
     * Cached reflective handle on CursorWindow's native pointer field, set on the first
     * windowPointer call.
     */
    private static Field windowPtr;
    /**
     * Framework methods cached by name alone, so the types given on the first call for a name
     * decide which method is stored. Access is guarded by synchronizing on the map itself.
     */
    private static final Map<String, Method> natives = new HashMap<>();

    /** Calls the framework SQLiteConnection's static native method of that name and types. */
    private static Object framework(String name, Class<?>[] types, Object... args) {
        try {
            Method method;
            // The lookup and the put happen under one lock, so threads opening connections at the
            // same time share the HashMap safely, and the reflective search runs once per name.
            synchronized (natives) {
                method = natives.get(name);
                if (method == null) {
                    // The class is loaded with CursorWindow's class loader, which holds the
                    // framework classes. getDeclaredMethod needs the exact parameter types; a
                    // mismatch throws NoSuchMethodException, which ends up as
                    // IllegalStateException.
                    method = Class.forName("android.database.sqlite.SQLiteConnection", true, CursorWindow.class.getClassLoader())
                            .getDeclaredMethod(name, types);
                    method.setAccessible(true);
                    natives.put(name, method);
                }
            }
            // The target methods are static, so the receiver is null. Each caller's cast unboxes
            // the boxed result.
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // An unchecked exception thrown by the native is unwrapped and rethrown as it is, so a
            // SQLite error surfaces from the shadow as it would from the connection. Checked
            // causes are wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shorthands for the parameter type arrays below: long, int, boolean and String.
     */
    private static final Class<?> L = long.class;
    private static final Class<?> I = int.class;
    private static final Class<?> Z = boolean.class;
    private static final Class<?> S = String.class;

    /**
     * SQLCipher passes the CursorWindow object, but the framework native takes the window's native
     * pointer, so the pointer is read from the private mWindowPtr field.
     */
    private static long windowPointer(CursorWindow window) {
        try {
            if (windowPtr == null) {
                windowPtr = CursorWindow.class.getDeclaredField("mWindowPtr");
                windowPtr.setAccessible(true);
            }
            return windowPtr.getLong(window);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static int nativeKey(long connectionPtr, byte[] key) {
        // Both key calls return 0 for every key, including a null or empty one, and touch no
        // connection state.
        return 0;
    }

    @Implementation
    protected static int nativeReKey(long connectionPtr, byte[] key) {
        return 0;
    }

    @Implementation
    protected static long nativeOpen(String path, int openFlags, String label, boolean enableTrace, boolean enableProfile) {
        // The framework's nativeOpen takes two more int parameters than SQLCipher's five. Both are
        // passed as -1 so the seven types match its declared signature.
        return (Long) framework("nativeOpen", new Class<?>[] {S, I, S, Z, Z, I, I}, path, openFlags, label, enableTrace, enableProfile, -1, -1);
    }

    @Implementation
    protected static void nativeClose(long connectionPtr) {
        framework("nativeClose", new Class<?>[] {L}, connectionPtr);
    }

    @Implementation
    protected static void nativeRegisterCustomFunction(long connectionPtr, SQLiteCustomFunction function) {
    }

    @Implementation
    protected static void nativeRegisterLocalizedCollators(long connectionPtr, String locale) {
        framework("nativeRegisterLocalizedCollators", new Class<?>[] {L, S}, connectionPtr, locale);
    }

    @Implementation
    protected static long nativePrepareStatement(long connectionPtr, String sql) {
        return (Long) framework("nativePrepareStatement", new Class<?>[] {L, S}, connectionPtr, sql);
    }

    @Implementation
    protected static void nativeFinalizeStatement(long connectionPtr, long statementPtr) {
        framework("nativeFinalizeStatement", new Class<?>[] {L, L}, connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeGetParameterCount(long connectionPtr, long statementPtr) {
        return (Integer) framework("nativeGetParameterCount", new Class<?>[] {L, L}, connectionPtr, statementPtr);
    }

    @Implementation
    protected static boolean nativeIsReadOnly(long connectionPtr, long statementPtr) {
        return (Boolean) framework("nativeIsReadOnly", new Class<?>[] {L, L}, connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeGetColumnCount(long connectionPtr, long statementPtr) {
        return (Integer) framework("nativeGetColumnCount", new Class<?>[] {L, L}, connectionPtr, statementPtr);
    }

    @Implementation
    protected static String nativeGetColumnName(long connectionPtr, long statementPtr, int index) {
        return (String) framework("nativeGetColumnName", new Class<?>[] {L, L, I}, connectionPtr, statementPtr, index);
    }

    @Implementation
    protected static void nativeBindNull(long connectionPtr, long statementPtr, int index) {
        framework("nativeBindNull", new Class<?>[] {L, L, I}, connectionPtr, statementPtr, index);
    }

    @Implementation
    protected static void nativeBindLong(long connectionPtr, long statementPtr, int index, long value) {
        framework("nativeBindLong", new Class<?>[] {L, L, I, L}, connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindDouble(long connectionPtr, long statementPtr, int index, double value) {
        framework("nativeBindDouble", new Class<?>[] {L, L, I, double.class}, connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindString(long connectionPtr, long statementPtr, int index, String value) {
        framework("nativeBindString", new Class<?>[] {L, L, I, S}, connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindBlob(long connectionPtr, long statementPtr, int index, byte[] value) {
        framework("nativeBindBlob", new Class<?>[] {L, L, I, byte[].class}, connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeResetStatementAndClearBindings(long connectionPtr, long statementPtr) {
        framework("nativeResetStatementAndClearBindings", new Class<?>[] {L, L}, connectionPtr, statementPtr);
    }

    @Implementation
    protected static void nativeExecute(long connectionPtr, long statementPtr) {
        // nativeExecute and nativeExecuteRaw both reach the framework's nativeExecute. They differ
        // only in the last boolean: false here, true for the raw form.
        framework("nativeExecute", new Class<?>[] {L, L, Z}, connectionPtr, statementPtr, false);
    }

    @Implementation
    protected static void nativeExecuteRaw(long connectionPtr, long statementPtr) {
        framework("nativeExecute", new Class<?>[] {L, L, Z}, connectionPtr, statementPtr, true);
    }

    @Implementation
    protected static long nativeExecuteForLong(long connectionPtr, long statementPtr) {
        return (Long) framework("nativeExecuteForLong", new Class<?>[] {L, L}, connectionPtr, statementPtr);
    }

    @Implementation
    protected static String nativeExecuteForString(long connectionPtr, long statementPtr) {
        return (String) framework("nativeExecuteForString", new Class<?>[] {L, L}, connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeExecuteForBlobFileDescriptor(long connectionPtr, long statementPtr) {
        return (Integer) framework("nativeExecuteForBlobFileDescriptor", new Class<?>[] {L, L}, connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeExecuteForChangedRowCount(long connectionPtr, long statementPtr) {
        return (Integer) framework("nativeExecuteForChangedRowCount", new Class<?>[] {L, L}, connectionPtr, statementPtr);
    }

    @Implementation
    protected static long nativeExecuteForLastInsertedRowId(long connectionPtr, long statementPtr) {
        return (Long) framework("nativeExecuteForLastInsertedRowId", new Class<?>[] {L, L}, connectionPtr, statementPtr);
    }

    @Implementation
    protected static long nativeExecuteForCursorWindow(long connectionPtr, long statementPtr, CursorWindow window,
                                                       int startPos, int requiredPos, boolean countAllRows) {
        // The window argument is converted to its native pointer, and the framework's long result
        // is returned unchanged.
        return (Long) framework("nativeExecuteForCursorWindow", new Class<?>[] {L, L, L, I, I, Z}, connectionPtr, statementPtr,
                windowPointer(window), startPos, requiredPos, countAllRows);
    }

    @Implementation
    protected static int nativeGetDbLookaside(long connectionPtr) {
        return (Integer) framework("nativeGetDbLookaside", new Class<?>[] {L}, connectionPtr);
    }

    @Implementation
    protected static void nativeCancel(long connectionPtr) {
        framework("nativeCancel", new Class<?>[] {L}, connectionPtr);
    }

    @Implementation
    protected static void nativeResetCancel(long connectionPtr, boolean cancelable) {
        framework("nativeResetCancel", new Class<?>[] {L, Z}, connectionPtr, cancelable);
    }

    @Implementation
    protected static boolean nativeHasCodec() {
        // Reports a codec as present although keys are not applied, so code that checks for a
        // codec finds one.
        return true;
    }
}
