/*
 * Binds a RecyclerView from LayoutIds.fragment_search_articles to an ArticleFeed2 object used as
 * the view model. The concrete subclass implements setViewModel and fills mViewModel, and
 * getViewModel only returns that field. The static inflate and bind overloads reach
 * ViewDataBinding to create or wrap the layout and then cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.feed.ArticleFeed2;

public abstract class FragmentSearchArticlesBinding extends ViewDataBinding {

    /**
     * Null until the subclass's setViewModel stores a feed.
     */
    public ArticleFeed2 mViewModel;

    /**
     * The binding only exposes this list view. Any adapter or layout manager on it is set
     * elsewhere, since none is assigned here.
     */
    public final RecyclerView recItems;

    public FragmentSearchArticlesBinding(DataBindingComponent _bindingComponent, View _root
        , RecyclerView recItems
    ) {
        // 0 is passed to the base constructor, as in FragmentOnboardingText4Binding.
        super(_bindingComponent, _root, 0);
        this.recItems = recItems;
    }

    /**
     * Implemented by the concrete subclass, which stores the feed for getViewModel.
     */
    public abstract void setViewModel(ArticleFeed2 viewModel);

    public final ArticleFeed2 getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards with a null component to the four-argument overload, which adds the view to root
     * when attachToRoot is true.
     */
    public static FragmentSearchArticlesBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FragmentSearchArticlesBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if fragment_search_articles maps to a different
        // binding class.
        return (FragmentSearchArticlesBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_search_articles, root, attachToRoot, component);
    }

    /**
     * The view is inflated without a parent, so the caller is responsible for attaching it.
     */
    public static FragmentSearchArticlesBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentSearchArticlesBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentSearchArticlesBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_search_articles, null, false, component);
    }

    /**
     * Maps an existing search articles view onto a binding rather than inflating a new one.
     */
    public static FragmentSearchArticlesBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentSearchArticlesBinding bind(View view, Object component) {
        return (FragmentSearchArticlesBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_search_articles);
    }
}
