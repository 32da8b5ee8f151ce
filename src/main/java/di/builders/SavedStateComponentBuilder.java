/*
 * Builder that takes a SavedStateHandleHolder and produces a Hilt ActivityRetainedComponent; the
 * setter returns the builder.
 */
package di.builders;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public interface SavedStateComponentBuilder
{
    SavedStateComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder);

    ActivityRetainedComponent build();
}
