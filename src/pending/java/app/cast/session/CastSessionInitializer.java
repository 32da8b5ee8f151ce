/*
 * Callable that yields the shared CastContext, building it on first use from the stored context,
 * options, module loader, factory and the extra session providers that providerSource supplies for
 * that context.
 */
package app.cast.session;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.ModuleUnavailableException;
import com.google.android.gms.internal.cast.zzbf;

import module.ModuleFactory;

import java.util.concurrent.Callable;

public final class CastSessionInitializer implements Callable {
    public final Context context;
    public final ModuleFactory moduleFactory;
    public final zzbf moduleLoader;
    public final OptionsProvider providerSource;
    public final CastOptions castOptions;

    public CastSessionInitializer(Context context, CastOptions castOptions, OptionsProvider providerSource, zzbf moduleLoader, ModuleFactory moduleFactory) {
        this.context = context;
        this.castOptions = castOptions;
        this.providerSource = providerSource;
        this.moduleLoader = moduleLoader;
        this.moduleFactory = moduleFactory;
    }

    @Override
    public final Object call() throws ModuleUnavailableException {
        // Create the shared instance once, under the class-wide lock
        synchronized (CastContext.lock) {
            // The check sits inside the lock so two threads calling at once cannot both see null
            // and build two contexts; getAdditionalSessionProviders runs only on that first build.
            if (CastContext.instance == null) {
                CastContext.instance = new CastContext(this.context, this.castOptions, this.providerSource.getAdditionalSessionProviders(this.context), this.moduleLoader, this.moduleFactory);
            }
        }
        return CastContext.instance;
    }
}
