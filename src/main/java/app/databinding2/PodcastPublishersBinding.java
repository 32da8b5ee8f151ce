/*
 * Abstract binding for the fragment_podcast_publishers layout. It holds a nullable
 * PublishersFragmentVM and the layout's RecyclerView. Static inflate and bind methods create it
 * from a LayoutInflater or an existing view, and a subclass supplies setViewModel.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import ie.dalmetix.base.viewmodel.fragment.home.podcasts.publishers.PublishersFragmentVM;

public abstract class PodcastPublishersBinding extends androidx.databinding.ViewDataBinding {
  
    /**
     * Null until a subclass stores a model; getViewModel returns it unchanged.
     */
    @Nullable
    public PublishersFragmentVM viewModel;
    /**
     * List view found in the layout and passed in by the subclass constructor.
     */
    public final RecyclerView recItems;
    /**
     * The 0 passed to the superclass means no local observable slots are reserved.
     */
    public PodcastPublishersBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , RecyclerView recItems) {
        super(_bindingComponent, _root, 0);
        this.recItems = recItems;
    }
    public abstract void setViewModel(@Nullable PublishersFragmentVM viewModel);
    public final @Nullable PublishersFragmentVM getViewModel() {
        return viewModel;
    }
    /**
     * Reads the default component, then inflates with a null component.
     */
    @NonNull
    public static PodcastPublishersBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates fragment_podcast_publishers and casts the result to this type.
     */
    @NonNull
    @Deprecated
    public static PodcastPublishersBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PodcastPublishersBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.fragment_podcast_publishers, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attaching, so the caller places the root view.
     */
    @NonNull
    public static PodcastPublishersBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * Supplies a null parent and attachToRoot false before inflating.
     */
    @NonNull
    @Deprecated
    public static PodcastPublishersBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PodcastPublishersBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.fragment_podcast_publishers, null, false, bindingComponent);
    }
    /**
     * Binds a view that already exists.
     */
    @NonNull
    public static PodcastPublishersBinding bind(@androidx.annotation.NonNull View view) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    /**
     * Binds the view under the fixed layout id and casts the returned binding.
     */
    @NonNull
    @Deprecated
    public static PodcastPublishersBinding bind(@androidx.annotation.NonNull View view, @Nullable Object bindingComponent) {
        return (PodcastPublishersBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_podcast_publishers);
    }
}
