package app;

import android.view.View;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

/**
 * Builder of the view components MainActivityComponent and ViewWithFragmentComponent ask
 * for (one builder for both): no view of the app is a Hilt entry point, so the component it
 * builds holds nothing.
 */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    private View view;

    @Override
    public ViewComponentBuilderImpl view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public Component build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new Component();
    }

    /** The (empty) component of a view, with or without a fragment. */
    public static final class Component implements ViewComponent, ViewWithFragmentComponent, GeneratedComponent {
    }
}
