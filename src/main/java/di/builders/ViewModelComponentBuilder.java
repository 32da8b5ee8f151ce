/*
 * Builder that collects a ViewModelLifecycle and a SavedStateHandle, with each setter returning
 * the builder, and then produces a Hilt ViewModelComponent.
 */
package di.builders;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.ViewModelLifecycle;

public interface ViewModelComponentBuilder
{
    ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);

    ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

    ViewModelComponent build();
}
