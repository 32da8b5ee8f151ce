package app.databinding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.nowplaying.ui.PodcastDetailViewModel;
import app.res2.StringIds;
import app.resources.AppResources;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;

import com.renvolia.framework.mvvvm.view.AimButton;
import com.renvolia.framework.mvvvm.view.AimTextView;

/**
 * Info dialog binding: flags 1 title, 2 description, 4 info, 8 view model, 16 the one-time
 * click listener.
 */
public class FragmentInfoDialogBindingImpl extends InfoDialogBinding implements ClickCallback {

    // Bit flags of the bindings that still have to be re-run
    public long dirtyFlags = -1L;
    public final AimTextView titleView;
    public final AimTextView bodyView;
    public final AimTextView footerView;
    public final ClickListenerAdapter clickListener;

    public FragmentInfoDialogBindingImpl(DataBindingComponent _bindingComponent, View root) {
        // Collects 5 tagged views: 0 scroll root, 1 title, 2 body, 3 footer, 4 the button.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 5, null, null));
    }

    private FragmentInfoDialogBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, (AimButton) bindings[4]);
        // The button keeps a font resource string as its tag, unlike the other views, which have
        // their tags cleared.
        this.btnGetStarted.setTag(this.btnGetStarted.getResources().getString(StringIds.font_semi_bold));
        ((ScrollView) bindings[0]).setTag(null);
        this.titleView = (AimTextView) bindings[1];
        this.titleView.setTag(null);
        this.bodyView = (AimTextView) bindings[2];
        this.bodyView.setTag(null);
        this.footerView = (AimTextView) bindings[3];
        this.footerView.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListenerAdapter(this, 1);
        // Sets only flag 16, so the first pass attaches the button listener.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        final PodcastDetailViewModel viewModel = this.mViewModel;
        // A click with no view model set does nothing.
        if (viewModel != null) {
            viewModel.close();
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (AppResources.DataBindingIds.viewModel == variableId) {
            setViewModel((PodcastDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PodcastDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 8 is in 0x19, 0x1a and 0x1c, so a new view model refreshes all three text
            // views.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(AppResources.DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Read-and-clear under the lock; flags set during the pass wait for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelInfo = null;
        java.lang.String viewModelTitle = null;
        PodcastDetailViewModel viewModel = this.mViewModel;
        MutableLiveData viewModelInfo1 = null;
        MutableLiveData viewModelTitle1 = null;
        MutableLiveData viewModelDescription1 = null;

        // 0x19 is title (1), view model (8) and the initial pass (16).
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelTitle1 = viewModel.getTitle();
                }
                // Re-points observer slot 0 at the current title LiveData.
                updateLiveDataRegistration(0, viewModelTitle1);
                if (viewModelTitle1 != null) {
                    viewModelTitle = (String) viewModelTitle1.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelDescription1 = viewModel.getDescription();
                }
                updateLiveDataRegistration(1, viewModelDescription1);
                if (viewModelDescription1 != null) {
                    viewModelDescription = (String) viewModelDescription1.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelInfo1 = viewModel.getInfo();
                }
                updateLiveDataRegistration(2, viewModelInfo1);
                if (viewModelInfo1 != null) {
                    viewModelInfo = (String) viewModelInfo1.getValue();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnGetStarted.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        // The body view shows info while the footer shows description, opposite to the order the
        // values are read.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.bodyView, viewModelInfo);
        }
        // A null LiveData or value passes null to setText.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.footerView, viewModelDescription);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the r calls in b: 0 title, 1 description, 2 info.
        switch (localFieldId) {
                case 0 :
                    return onChangeViewModelTitle((MutableLiveData) object, fieldId);
                case 1 :
                    return onChangeViewModelDescription((MutableLiveData) object, fieldId);
                case 2 :
                    return onChangeViewModelInfo((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData ViewModelTitle, int fieldId) {
        if (fieldId == AppResources.DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(MutableLiveData ViewModelDescription, int fieldId) {
        if (fieldId == AppResources.DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfo(MutableLiveData ViewModelInfo, int fieldId) {
        if (fieldId == AppResources.DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
