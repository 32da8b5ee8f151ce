package di.builders;

import app.base2.Marker;

import app.savedstate.SavedStateHolder;

/**
 * Builder that needs a saved-state holder before build.
 */
public interface SavedStateComponentBuilder
{
    SavedStateComponentBuilder savedStateHandleHolder(SavedStateHolder savedStateHandleHolder);

    Marker build();
}
