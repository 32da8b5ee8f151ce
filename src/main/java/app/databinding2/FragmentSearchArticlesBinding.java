package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.ArticleFeed2;
import app.resources.LayoutIds;

/**
 * Binding of the search's article results (fragment_search_articles): the results list, bound to
 * the articles' feed model.
 */
public abstract class FragmentSearchArticlesBinding extends ViewDataBinding {

  public final RecyclerView recItems;

  public ArticleFeed2 mViewModel;

  public FragmentSearchArticlesBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView recItems) {
    super(_bindingComponent, _root, 0);
    this.recItems = recItems;
  }

  public abstract void setViewModel(ArticleFeed2 viewModel);

  public final ArticleFeed2 getViewModel() {
    return mViewModel;
  }

  public static FragmentSearchArticlesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, LayoutIds.fragment_search_articles, root, attachToRoot);
  }
}
