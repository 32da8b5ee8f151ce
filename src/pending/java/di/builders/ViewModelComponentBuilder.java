package di.builders;

import androidx.lifecycle.SavedStateHandle;

import app.base2.ViewModelComponent;

import app.hilt.ViewModelLifecycle;

/**
 * Builder for the view model component; both lifecycle and handle are set before build.
 */
public interface ViewModelComponentBuilder
{
    ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);

    ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

    ViewModelComponent build();
}
