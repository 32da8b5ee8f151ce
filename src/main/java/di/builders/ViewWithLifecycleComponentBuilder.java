/*
 * Builder that takes a View and produces a Hilt ViewWithFragmentComponent.
 */
package di.builders;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;

public interface ViewWithLifecycleComponentBuilder
{
    ViewWithLifecycleComponentBuilder view(View view);

    ViewWithFragmentComponent build();
}
