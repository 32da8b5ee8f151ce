/*
 * Defines the abstract binding for the article row layout AppResources.LayoutIds.row_article,
 * exposing two ImageViews and three AimTextViews as final fields. The inflate overloads create a
 * new row tree and the bind overloads attach to one already inflated. Each overload without a
 * component fetches DataBindingUtil.getDefaultComponent() and forwards to a deprecated
 * Object-typed overload, which calls ViewDataBinding. An ArticleViewModel is assigned through the
 * abstract setViewModel, kept in the @Bindable field, and returned unchanged by getViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.home.viewmodel.ArticleViewModel;
import app.resources.AppResources;

public abstract class RowArticleBinding extends ViewDataBinding {
  /**
   * Sponsor image slot; like the other view fields it is assigned once in the constructor.
   */
  @NonNull
  public final ImageView imgSponsor;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final AimTextView txtCategory;

  @NonNull
  public final AimTextView txtDate;

  @NonNull
  public final AimTextView txtTitle;

  @Bindable
  public ArticleViewModel viewModel;

  /**
   * Views are passed in already looked up, so this class never searches the tree itself.
   */
  public RowArticleBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView imgSponsor, ImageView imgThumbnail, AimTextView txtCategory, AimTextView txtDate,
      AimTextView txtTitle) {
    // Seven observable local fields are registered with ViewDataBinding for this layout.
    super(_bindingComponent, _root, 7);
    this.imgSponsor = imgSponsor;
    this.imgThumbnail = imgThumbnail;
    this.txtCategory = txtCategory;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static RowArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a row added to a container by other code, passing the container as root with
    // attachToRoot false gives it correct layout parameters without attaching it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RowArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit type witness makes inflateInternal return RowArticleBinding directly.
    return ViewDataBinding.<RowArticleBinding>inflateInternal(inflater, AppResources.LayoutIds.row_article, root, attachToRoot, component);
  }

  @NonNull
  public static RowArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RowArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the row root gets no layout parameters from a container.
    return ViewDataBinding.<RowArticleBinding>inflateInternal(inflater, AppResources.LayoutIds.row_article, null, false, component);
  }

  public static RowArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RowArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view avoids inflating again; the layout id ties the lookup to
    // row_article.
    return (RowArticleBinding)bind(component, view, AppResources.LayoutIds.row_article);
  }

  public abstract void setViewModel(@Nullable ArticleViewModel viewModel);

  @Nullable
  public final ArticleViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before the first call.
    return viewModel;
  }
}
