/*
 * Declares the binding for row_stack_list: three ImageButtons, a thumbnail ImageView, a
 * RelativeLayout, two FrameLayouts, four AimTextViews and an ItemDetailVM variable. Its static
 * factories inflate LayoutIds.row_stack_list or bind an existing view through ViewDataBinding.
 * Each result is cast to this type.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.item.detail.ItemDetailVM;
import app.resources.LayoutIds;

import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class RowStackListBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.ImageButton btnDownload;
    public final android.widget.ImageButton btnLike;
    public final android.widget.ImageButton btnOptions;
    public final android.widget.ImageView imgThumbnail;
    public final android.widget.RelativeLayout lytButtons;
    public final android.widget.FrameLayout lytProgress;
    public final android.widget.FrameLayout lytThumbnail;
    public final AimTextView txtDateDuration;
    public final AimTextView txtExplicit;
    public final AimTextView txtSeries;
    public final AimTextView txtTitle;
    // variables
    public ItemDetailVM mViewModel;

    /**
     * Reserves 10 observable local-field slots. Arguments are positional and several share a type
     * (three ImageButtons, two FrameLayouts, four AimTextViews), so a call that swaps two of them
     * compiles and binds the wrong view to a field.
     */
    public RowStackListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, android.widget.ImageButton btnDownload, android.widget.ImageButton btnLike, android.widget.ImageButton btnOptions, android.widget.ImageView imgThumbnail, android.widget.RelativeLayout lytButtons, android.widget.FrameLayout lytProgress, android.widget.FrameLayout lytThumbnail, AimTextView txtDateDuration, AimTextView txtExplicit, AimTextView txtSeries, AimTextView txtTitle) {
        super(_bindingComponent, _root, 10);
        this.btnDownload = btnDownload;
        this.btnLike = btnLike;
        this.btnOptions = btnOptions;
        this.imgThumbnail = imgThumbnail;
        this.lytButtons = lytButtons;
        this.lytProgress = lytProgress;
        this.lytThumbnail = lytThumbnail;
        this.txtDateDuration = txtDateDuration;
        this.txtExplicit = txtExplicit;
        this.txtSeries = txtSeries;
        this.txtTitle = txtTitle;
    }
    public abstract void setViewModel(ItemDetailVM ViewModel);
    /**
     * Returns mViewModel, which is null until an ItemDetailVM has been stored.
     */
    public final ItemDetailVM getViewModel() {
        return mViewModel;
    }
    /**
     * Delegates with a null binding component; with attachToRoot false the row is inflated against
     * root's layout parameters but not added to it.
     */
    public static RowStackListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Resolves to the Object-component overload, so the row has no parent and is not attached.
     */
    public static RowStackListBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static RowStackListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RowStackListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.row_stack_list, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static RowStackListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (RowStackListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.row_stack_list, null, false, bindingComponent);
    }
    /**
     * Wraps a row view already inflated from this layout, for example one being reused, without
     * inflating anything.
     */
    public static RowStackListBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static RowStackListBinding bind(View view, Object bindingComponent) {
        return (RowStackListBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.row_stack_list);
    }
}
