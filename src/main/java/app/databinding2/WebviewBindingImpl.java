/*
 * Keeps a web view and its progress bar in step with a WebViewModel's webUrl and loading LiveData
 * and its callback. setViewModel, invalidateAll and the LiveData listeners reached through
 * onFieldChange set bits in mDirtyFlags and lead to a rebind. executeBindings then consumes the
 * bits under the object's lock and updates only the views those bits affect.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AIMWebView;

import app.ui.callbacks.WebUrlState;
import app.databinding.adapters.WebViewBindingAdapters;
import app.resources.DataBindingIds;
import webview.WebViewModel;

public class WebviewBindingImpl extends WebviewBinding {

    public final AIMWebView webView;
    public final ProgressBar progressBar;

    /**
     * 0x1 marks the webUrl LiveData changed, 0x2 loading, 0x4 a new view model and 0x8 a full
     * invalidation. Starting at -1 keeps every bit set until the constructor's invalidateAll
     * replaces the value with 0x8.
     */
    public long mDirtyFlags = -1L;

    public WebviewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // No id map is passed, so mapBindings fills all three slots from the layout's binding
        // tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private WebviewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, 2, bindingComponent);

        ((RelativeLayout) bindings[0]).setTag(null);
        // Slots 1 and 2 are kept as fields; slot 0, the RelativeLayout, only has its tag cleared.
        this.webView = (AIMWebView) bindings[1];
        this.webView.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);

        setRootTag(view);
        // Queues the first pass with everything dirty. With no view model, initWithUrl receives a
        // null URL and callback, and the progress bar is GONE.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String webStateWebUrl = null;
        Boolean webStateLoading = null;
        boolean webStateLoadingGetValue = false;
        int progressBarVISIBLEProgressBarGONE = 0;

        long dirtyFlags = 0;
        WebUrlState webStateCallback = null;
        // Taking and zeroing the flags in one locked step leaves any change that arrives mid-pass
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        WebViewModel viewModel = this.viewModel;
        WebViewModel webState = null;
        MutableLiveData webStateWebUrlLiveData = null;
        MutableLiveData webStateLoadingLiveData = null;

        // 0xf covers all four source bits; 0xd (URL, view model, full) and 0xe (loading, view
        // model, full) select the two groups.
        if ((dirtyFlags & 0xfL) != 0) {


            if (viewModel != null) {
                // read viewModel.webState
                webState = viewModel;
            }

            // The callback is read only in this group, so it is refreshed when the URL, the view
            // model or everything is dirty, but not on a loading change.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (webState != null) {
                        // read viewModel.webState.webUrl
                        webStateWebUrlLiveData = webState.getWebUrl();
                        // read viewModel.webState.callback
                        webStateCallback = webState.getCallback();
                    }

                // Slot 0 listens to the current webUrl LiveData, or to nothing when it is null, so
                // URL changes come back through onFieldChange with id 0.
                updateLiveDataRegistration(0, webStateWebUrlLiveData);


                if (webStateWebUrlLiveData != null) {
                    // read viewModel.webState.webUrl.getValue()
                    webStateWebUrl = (String) webStateWebUrlLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (webState != null) {
                        // read viewModel.webState.loading
                        webStateLoadingLiveData = webState.getLoading();
                    }

                updateLiveDataRegistration(1, webStateLoadingLiveData);


                if (webStateLoadingLiveData != null) {
                    // read viewModel.webState.loading.getValue()
                    webStateLoading = (Boolean) webStateLoadingLiveData.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.webState.loading.getValue())
                webStateLoadingGetValue = ViewDataBinding.safeUnbox(webStateLoading);
            if((dirtyFlags & 0xeL) != 0) {
                if(webStateLoadingGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ViewDataBinding.safeUnbox(viewModel.webState.loading.getValue()) ? View.VISIBLE : View.GONE
                progressBarVISIBLEProgressBarGONE = webStateLoadingGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Example: loading turning true sets only 0x2, which misses 0xd. initWithUrl is therefore
        // not called again, and only the progress bar below becomes VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

            WebViewBindingAdapters.initWithUrl(this.webView, webStateWebUrl, webStateCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(progressBarVISIBLEProgressBarGONE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the updateLiveDataRegistration calls; true asks for a rebind, false
        // ignores the event.
        switch (localFieldId) {
            case 0 : {
                return onChangeViewModelWebStateWebUrl((MutableLiveData) object, fieldId);
            }
            case 1 : {
                return onChangeViewModelWebStateLoading((MutableLiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelWebStateWebUrl(MutableLiveData ViewModelWebStateWebUrl, int fieldId) {
        // Only the whole-object change id marks the URL dirty; other field ids are ignored.
        if (fieldId == DataBindingIds._all) {

            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWebStateLoading(MutableLiveData ViewModelWebStateLoading, int fieldId) {
        if (fieldId == DataBindingIds._all) {

            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x8 outright. Dropping other pending bits is harmless because 0x8 is in both group
     * masks.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }

        requestRebind();
    }

    /**
     * Returns false for any variable id other than viewModel, so the caller knows it was not
     * accepted.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (DataBindingIds.viewModel == variableId) {
            setViewModel((WebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x4 is in both group masks, so a new view model re-reads and re-registers both LiveData and
     * calls initWithUrl again. notifyPropertyChanged informs observers of this binding.
     */
    @Override
    public final void setViewModel(WebViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);

        requestRebind();
    }
}
