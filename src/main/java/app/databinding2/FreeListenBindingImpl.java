package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.viewmodel.FreeListenViewModel;
import app.resources.AppResources;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Tag row binding: flags 1 listens, 2 enabled, 4 view model, 8 the initial pass.
 */
public class FreeListenBindingImpl extends FreeListenBinding  {

    // Bit flags of the bindings that still have to be re-run
    public long dirtyFlags = -1L;
    public final RelativeLayout root;
    public final ImageView icon;
    public final TextView label;

    public FreeListenBindingImpl(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, null, null));
    }

    private FreeListenBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The 2 passed as the observed-field count matches slots 0 and 1 below.
        super(root, 2, _bindingComponent);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (AppResources.DataBindingIds.viewModel == variableId) {
            setViewModel((FreeListenViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(FreeListenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 4 is in both 0xd and 0xe, so a new view model updates icon, label and
            // visibility.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(AppResources.DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListens((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelListens(MutableLiveData ViewModelListens, int fieldId) {
        if (fieldId == AppResources.DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(MutableLiveData ViewModelEnabled, int fieldId) {
        if (fieldId == AppResources.DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Read-and-clear under the lock so changes made during the pass are not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean viewModelEnabled = null;
        FreeListenViewModel viewModel = this.mViewModel;
        boolean viewModelListensEqualsZero = false;
        int rootVisibility = 0;
        Drawable iconDrawable = null;
        boolean viewModelEnabled1 = false;
        java.lang.String viewModelListens = null;
        MutableLiveData viewModelEnabled2 = null;
        MutableLiveData viewModelListens1 = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelListens1 = viewModel.getListens();
                }
                updateLiveDataRegistration(0, viewModelListens1);
                if (viewModelListens1 != null) {
                    viewModelListens = (String) viewModelListens1.getValue();
                }
                if (viewModelListens != null) {
                    // The match is on the exact string "0"; "00" or " 0" count as nonzero.
                    viewModelListensEqualsZero = viewModelListens.equals("0");
                }
                if (viewModelListensEqualsZero) {
                    // 32 and 16 only mark the chosen branch and are cleared on the next pass.
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
                // Zero listens gives the coral tag and anything else the white one, a null count
                // included.
                iconDrawable = AppCompatResources.getDrawable(this.icon.getContext(), viewModelListensEqualsZero ? AppResources.DrawableIds.tag_coral : AppResources.DrawableIds.tag_white);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelEnabled2 = viewModel.getEnabled();
                }
                updateLiveDataRegistration(1, viewModelEnabled2);
                if (viewModelEnabled2 != null) {
                    viewModelEnabled = (Boolean) viewModelEnabled2.getValue();
                }
                // A null enabled value counts as false, which hides the row.
                viewModelEnabled1 = ViewDataBinding.safeUnbox(viewModelEnabled);
                if (viewModelEnabled1) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
                if (!viewModelEnabled1) {
                    // 8 is GONE, so a disabled row takes no space; enabled leaves it at 0,
                    // VISIBLE.
                    rootVisibility = 8;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.root.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.icon.setImageDrawable(iconDrawable);
            TextViewBindingAdapter.setText(this.label, viewModelListens);
        }
    }
}
