/*
 * A zero-argument supplier whose kind, fixed at construction, picks one of several unrelated
 * results. Kinds 2, 4, 5 and 6 return Unit.INSTANCE, kind 1 always throws, and kind 3 and every
 * unlisted kind return null. Kind 0 delegates to the feed class. Kind 8 depends on the method that
 * ThreadSessionDatabase's companion supplies, and it returns null whenever that method or its
 * return type's beginTransaction can't be resolved.
 */
package app.sqlite.reflect;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import app.ui6.CurrentViewModelStoreOwner;

import callbacks.ComposeNodeFactory;

import common.Unit;

import consent.ConsentConfig;

import db.ThreadSessionDatabase;

import ie.dalmetix.core.model.feed.BellavexFeed;

import java.lang.reflect.Method;

/**
 * Zero-argument callbacks selected by kind; kinds 7 and 8 look up SQLite session methods by reflection.
 */
public final class SqliteReflectionSupplier implements ComposeNodeFactory {
    /**
     * Read on each invoke call and never changed after construction.
     */
    public final /* synthetic */ int kind;

    public SqliteReflectionSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object lambdaResult;
        switch (kind) {
            case 0: {
                return BellavexFeed.applyAuthHeaders();
            }
            case 1: {
                // Kind 1 never returns a value; every call throws.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            }
            case 2: {
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 3: {
                // INSTANCE is read, which may run the class initialiser, but the result is always
                // null.
                CurrentViewModelStoreOwner owner = CurrentViewModelStoreOwner.INSTANCE;
                return null;
            }
            case 4: {
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 5: {
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 6: {
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 7: {
                ThreadSessionDatabase.Companion companion = ThreadSessionDatabase.Companion;
                Method sessionMethod = null;
                try {
                    // The empty parameter array selects the no-argument overload. Any Throwable,
                    // from the lookup or from setAccessible, leaves the result null.
                    Method m = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    m.setAccessible(true);
                    sessionMethod = m;
                } catch (Throwable ignored) {
                }
                lambdaResult = sessionMethod;
                return lambdaResult;
            }
            case 8: {
                Method sessionMethod = null;
                try {
                    // The return type of the supplied method is searched for beginTransaction(int,
                    // SQLiteTransactionListener, int, CancellationSignal); a null supplier result
                    // or any throwable gives null.
                    Method getThreadSession = ThreadSessionDatabase.Companion
                            ._access$getGetThreadSessionMethod(ThreadSessionDatabase.Companion);
                    if (getThreadSession != null) {
                        Class<?> sessionType = getThreadSession.getReturnType();
                        if (sessionType != null) {
                            sessionMethod = sessionType.getDeclaredMethod(
                                    "beginTransaction",
                                    new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class}
                            );
                        }
                    }
                } catch (Throwable ignored) {
                }
                lambdaResult = sessionMethod;
                return lambdaResult;
            }
            default: {
                // Every unlisted kind touches ConsentConfig.Companion and returns null.
                ConsentConfig.ConsentConfigCompanion consentConfigCompanion = ConsentConfig.Companion;
                return null;
            }
        }
    }
}
