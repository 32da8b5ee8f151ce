package com.norrilor.serendipity.testing;

import android.database.CursorWindow;

import net.zetetic.database.sqlcipher.SQLiteCustomFunction;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;
import org.robolectric.nativeruntime.SQLiteConnectionNatives;

import java.lang.reflect.Field;

/**
 * Test double: SQLCipher's native library is built for Android devices only, so under
 * Robolectric its connection's native calls are answered by the plain SQLite of Robolectric's
 * native runtime. The key is accepted and not applied, so test databases are not encrypted.
 */
@Implements(className = "net.zetetic.database.sqlcipher.SQLiteConnection", isInAndroidSdk = false)
public class ShadowSqlCipherConnection {

    static {
        DefaultNativeRuntimeLoader.injectAndLoad();
    }

    private static Field windowPtr;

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
        return 0;
    }

    @Implementation
    protected static int nativeReKey(long connectionPtr, byte[] key) {
        return 0;
    }

    @Implementation
    protected static long nativeOpen(String path, int openFlags, String label, boolean enableTrace, boolean enableProfile) {
        return SQLiteConnectionNatives.nativeOpen(path, openFlags, label, enableTrace, enableProfile, -1, -1);
    }

    @Implementation
    protected static void nativeClose(long connectionPtr) {
        SQLiteConnectionNatives.nativeClose(connectionPtr);
    }

    @Implementation
    protected static void nativeRegisterCustomFunction(long connectionPtr, SQLiteCustomFunction function) {
    }

    @Implementation
    protected static void nativeRegisterLocalizedCollators(long connectionPtr, String locale) {
        SQLiteConnectionNatives.nativeRegisterLocalizedCollators(connectionPtr, locale);
    }

    @Implementation
    protected static long nativePrepareStatement(long connectionPtr, String sql) {
        return SQLiteConnectionNatives.nativePrepareStatement(connectionPtr, sql);
    }

    @Implementation
    protected static void nativeFinalizeStatement(long connectionPtr, long statementPtr) {
        SQLiteConnectionNatives.nativeFinalizeStatement(connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeGetParameterCount(long connectionPtr, long statementPtr) {
        return SQLiteConnectionNatives.nativeGetParameterCount(connectionPtr, statementPtr);
    }

    @Implementation
    protected static boolean nativeIsReadOnly(long connectionPtr, long statementPtr) {
        return SQLiteConnectionNatives.nativeIsReadOnly(connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeGetColumnCount(long connectionPtr, long statementPtr) {
        return SQLiteConnectionNatives.nativeGetColumnCount(connectionPtr, statementPtr);
    }

    @Implementation
    protected static String nativeGetColumnName(long connectionPtr, long statementPtr, int index) {
        return SQLiteConnectionNatives.nativeGetColumnName(connectionPtr, statementPtr, index);
    }

    @Implementation
    protected static void nativeBindNull(long connectionPtr, long statementPtr, int index) {
        SQLiteConnectionNatives.nativeBindNull(connectionPtr, statementPtr, index);
    }

    @Implementation
    protected static void nativeBindLong(long connectionPtr, long statementPtr, int index, long value) {
        SQLiteConnectionNatives.nativeBindLong(connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindDouble(long connectionPtr, long statementPtr, int index, double value) {
        SQLiteConnectionNatives.nativeBindDouble(connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindString(long connectionPtr, long statementPtr, int index, String value) {
        SQLiteConnectionNatives.nativeBindString(connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindBlob(long connectionPtr, long statementPtr, int index, byte[] value) {
        SQLiteConnectionNatives.nativeBindBlob(connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeResetStatementAndClearBindings(long connectionPtr, long statementPtr) {
        SQLiteConnectionNatives.nativeResetStatementAndClearBindings(connectionPtr, statementPtr);
    }

    @Implementation
    protected static void nativeExecute(long connectionPtr, long statementPtr) {
        SQLiteConnectionNatives.nativeExecute(connectionPtr, statementPtr, false);
    }

    @Implementation
    protected static void nativeExecuteRaw(long connectionPtr, long statementPtr) {
        SQLiteConnectionNatives.nativeExecute(connectionPtr, statementPtr, true);
    }

    @Implementation
    protected static long nativeExecuteForLong(long connectionPtr, long statementPtr) {
        return SQLiteConnectionNatives.nativeExecuteForLong(connectionPtr, statementPtr);
    }

    @Implementation
    protected static String nativeExecuteForString(long connectionPtr, long statementPtr) {
        return SQLiteConnectionNatives.nativeExecuteForString(connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeExecuteForBlobFileDescriptor(long connectionPtr, long statementPtr) {
        return SQLiteConnectionNatives.nativeExecuteForBlobFileDescriptor(connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeExecuteForChangedRowCount(long connectionPtr, long statementPtr) {
        return SQLiteConnectionNatives.nativeExecuteForChangedRowCount(connectionPtr, statementPtr);
    }

    @Implementation
    protected static long nativeExecuteForLastInsertedRowId(long connectionPtr, long statementPtr) {
        return SQLiteConnectionNatives.nativeExecuteForLastInsertedRowId(connectionPtr, statementPtr);
    }

    @Implementation
    protected static long nativeExecuteForCursorWindow(long connectionPtr, long statementPtr, CursorWindow window,
                                                       int startPos, int requiredPos, boolean countAllRows) {
        return SQLiteConnectionNatives.nativeExecuteForCursorWindow(connectionPtr, statementPtr,
                windowPointer(window), startPos, requiredPos, countAllRows);
    }

    @Implementation
    protected static int nativeGetDbLookaside(long connectionPtr) {
        return SQLiteConnectionNatives.nativeGetDbLookaside(connectionPtr);
    }

    @Implementation
    protected static void nativeCancel(long connectionPtr) {
        SQLiteConnectionNatives.nativeCancel(connectionPtr);
    }

    @Implementation
    protected static void nativeResetCancel(long connectionPtr, boolean cancelable) {
        SQLiteConnectionNatives.nativeResetCancel(connectionPtr, cancelable);
    }

    @Implementation
    protected static boolean nativeHasCodec() {
        return true;
    }
}
