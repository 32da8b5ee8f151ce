/*
 * Declares the binding for the button_podcast_category layout, which holds one ImageView and a
 * CategoryItemViewModel variable. Its static factories either inflate that layout or attach to a
 * view already built from it. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with LayoutIds.button_podcast_category and casts the result to this type.
 * If the layout yields some other binding class, that cast throws ClassCastException.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.home.viewmodel.CategoryItemViewModel;
import app.resources.LayoutIds;

public abstract class ButtonPodcastCategoryBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.ImageView imgCategory;

    // variables
    public CategoryItemViewModel mViewModel;

    /**
     * The 3 handed to ViewDataBinding is the number of observable local-field slots it reserves
     * for change tracking; imgCategory is stored as passed, with no null check.
     */
    public ButtonPodcastCategoryBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, android.widget.ImageView imgCategory) {
        super(_bindingComponent, _root, 3);
        this.imgCategory = imgCategory;
    }
    public abstract void setViewModel(CategoryItemViewModel ViewModel);
    /**
     * Returns mViewModel as it stands, which is null until a view model has been assigned.
     */
    public final CategoryItemViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Forwards to the four-argument form with a null binding component; with attachToRoot true the
     * inflated views are added to root.
     */
    public static ButtonPodcastCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Resolves to inflate(LayoutInflater, Object) with a null component, so the tree is built with
     * no parent and is not attached.
     */
    public static ButtonPodcastCategoryBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static ButtonPodcastCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ButtonPodcastCategoryBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.button_podcast_category, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static ButtonPodcastCategoryBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ButtonPodcastCategoryBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.button_podcast_category, null, false, bindingComponent);
    }
    /**
     * Binds a view tree already inflated from this layout instead of inflating a new one, again
     * passing a null component.
     */
    public static ButtonPodcastCategoryBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ButtonPodcastCategoryBinding bind(View view, Object bindingComponent) {
        return (ButtonPodcastCategoryBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.button_podcast_category);
    }
}
