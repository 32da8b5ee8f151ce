package di.builders;

import android.view.View;

import app.base2.ViewWithLifecycleComponent;

/**
 * Builder that needs a View before build.
 */
public interface ViewWithLifecycleComponentBuilder
{
    ViewWithLifecycleComponentBuilder view(View view);

    ViewWithLifecycleComponent build();
}
