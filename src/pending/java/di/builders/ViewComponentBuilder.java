package di.builders;

import android.view.View;

import app.base2.ViewComponent;

/**
 * Builder that needs a View before build.
 */
public interface ViewComponentBuilder
{
    ViewComponentBuilder view(View view);

    ViewComponent build();
}
