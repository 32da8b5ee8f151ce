package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import feed.ArticleFeed;
import app.resources.LayoutIds;

/**
 * Abstract base for the article search results, exposing the results list.
 */
public abstract class FragmentSearchArticlesBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView recItems;

    // variables
    public ArticleFeed mViewModel;

    public FragmentSearchArticlesBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, androidx.recyclerview.widget.RecyclerView recItems) {
        // The 0 means no observable fields are tracked by this binding.
        super(_bindingComponent, _root, 0);
        this.recItems = recItems;
    }
    public abstract void setViewModel(ArticleFeed ViewModel);
    public final ArticleFeed getViewModel() {
        return mViewModel;
    }
    public static FragmentSearchArticlesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The mapper local is unused; the call falls through to the overload with a null binding
        // component.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static FragmentSearchArticlesBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static FragmentSearchArticlesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates fragment_search_articles and casts the result; the layout must map to this binding
        // class.
        return (FragmentSearchArticlesBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_search_articles, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static FragmentSearchArticlesBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentSearchArticlesBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_search_articles, null, false, bindingComponent);
    }
    public static FragmentSearchArticlesBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentSearchArticlesBinding bind(View view, Object bindingComponent) {
        // The given view must be the root of a fragment_search_articles layout.
        return (FragmentSearchArticlesBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_search_articles);
    }
}
