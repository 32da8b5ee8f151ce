/*
 * Creates a RetainedViewModel for any requested class. It wraps the creation extras in a
 * SavedStateHandle and gets the retained component builder from the application entry point. It
 * sets the handle on that builder, builds the component, and passes the component and the same
 * handle to the view model.
 */
package app.di.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ActivityComponent;
import app.hilt.EntryPoints;
import builders.ActivityComponentBuilder;
import components.RetainedComponent;
import extras.ViewModelExtras;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Passed to EntryPoints.fromApplication to reach the retained component builder.
     */
    public final Context appContext;

    public ViewModelFactory(Context context) {
        this.appContext = context;
    }

    @Override
    public final ViewModel create(Class cls, ViewModelExtras extras) {
        SavedStateHandle handle = new SavedStateHandle(extras);
        Context fromApplication = this.appContext;
        RetainedComponentBuilderProvider provider = EntryPoints.fromApplication(fromApplication, RetainedComponentBuilderProvider.class);
        ActivityComponentBuilder componentBuilder = (ActivityComponentBuilder) provider.retainedComponentBuilder();
        // The handle is set before build so the component is created with it, and the view model
        // keeps that same handle.
        componentBuilder.savedStateHandle = handle;
        RetainedComponent component = componentBuilder.build();
        return new RetainedViewModel((ActivityComponent) component, handle);
    }
}
