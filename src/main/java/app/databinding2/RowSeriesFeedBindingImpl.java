/*
 * Binds a series feed row to a SeriesItemViewModel, showing its image, title and subtitle and
 * forwarding a click on the row layout to the view model's onClick. mDirtyFlags uses 0x1 for the
 * image URL, 0x2 for the title, 0x4 for the subtitle, 0x8 for the view model reference and 0x10
 * for a full refresh. onFieldChange and setViewModel set bits. executeBindings reads and clears
 * them, refreshing only the views whose mask is hit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.BR;
import app.resources.IdRes;
import app.ui4.ViewBindingsKt;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.home.viewmodel.SeriesItemViewModel;

public class RowSeriesFeedBindingImpl extends RowSeriesFeedBinding implements ClickCallback {

    public final ClickListenerAdapter clickListener;

    public long mDirtyFlags = -1L;

    // Views
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The thumbnail container and the date/duration text are found by id into slots 4 and 5; they
     * have no binding tags, so their tags are not cleared below.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(IdRes.lytThumbnail, 4);
        VIEW_IDS.put(IdRes.txtDateDuration, 5);
    }

    public RowSeriesFeedBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root) {
        // Six slots: the root, three tagged views and the two id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, VIEW_IDS));
    }

    private RowSeriesFeedBindingImpl(final DataBindingComponent component, final View root, final Object[] bindings) {
        // Slot order must match the layout: 1 thumbnail image, 4 thumbnail container, 5
        // date/duration text, 3 series text, 2 title.
        super(component, root, (ImageView) bindings[1], (FrameLayout) bindings[4], (AimTextView) bindings[5],
                (AimTextView) bindings[3], (AimTextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];

        // Clear view tags
        imgThumbnail.setTag(null);

        rootLayout.setTag(null);
        txtSeries.setTag(null);
        txtTitle.setTag(null);

        setRootTag(root);

        // Listeners
        clickListener = new ClickListenerAdapter(this, 1);

        // Sets 0x10, which is included in every mask below, so the first pass fills all views and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so a change arriving mid-pass sets a bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        MutableLiveData titleLive = null;
        MutableLiveData subTitleLive = null;
        MutableLiveData imageUrlLive = null;
        SeriesItemViewModel viewModelLocal = viewModel;

        String imageUrlStr = null;
        String subTitleStr = null;
        String titleStr = null;
        // Each mask is one LiveData's bit plus 0x8 and 0x10. For example, a title change alone
        // sets 0x2, which hits 0x1a but not 0x19 or 0x1c, so only the title is fetched and set.
        if ((dirtyFlags & 0x1f) != 0) {
            if ((dirtyFlags & 0x19) != 0) {
                if (viewModelLocal != null) {
                    imageUrlLive = viewModelLocal.getImageUrl();
                }

                // Slots 0 to 2 match the cases in onFieldChange; null is passed when there is no
                // view model.
                updateLiveDataRegistration(0, imageUrlLive);
                if (imageUrlLive != null) {
                    imageUrlStr = (String) imageUrlLive.getValue();
                }
            }

            if ((dirtyFlags & 0x1a) != 0) {
                if (viewModelLocal != null) {
                    titleLive = viewModelLocal.getTitle();
                }

                updateLiveDataRegistration(1, titleLive);
                if (titleLive != null) {
                    titleStr = (String) titleLive.getValue();
                }
            }

            if ((dirtyFlags & 0x1c) != 0) {
                if (viewModelLocal != null) {
                    subTitleLive = viewModelLocal.getSubTitle();
                }

                updateLiveDataRegistration(2, subTitleLive);
                if (subTitleLive != null) {
                    subTitleStr = (String) subTitleLive.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x19) != 0) {
            ViewBindingsKt.setImage(imgThumbnail, imageUrlStr);
        }

        // The listener is attached only on a full refresh because the adapter is final and never
        // changes.
        if ((dirtyFlags & 0x10) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0x1c) != 0) {
            TextViewBindingAdapter.setText(txtSeries, subTitleStr);
        }

        if ((dirtyFlags & 0x1a) != 0) {
            TextViewBindingAdapter.setText(txtTitle, titleStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits, since 0x10 already selects every section.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the image URL, 1 the title and 2 the subtitle, matching the slots registered
        // in executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImageUrl((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelSubTitle((MutableLiveData) object, fieldId);

        }
        return false;
    }

    private boolean onChangeViewModelSubTitle(MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(final MutableLiveData object, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SeriesItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable final SeriesItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in every section mask, so a new view model rereads and re-registers all three
            // LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click with no view model set does nothing.
        SeriesItemViewModel viewModelLocal = viewModel;
        if (viewModelLocal != null) {
            viewModelLocal.onClick();
        }
    }
}
