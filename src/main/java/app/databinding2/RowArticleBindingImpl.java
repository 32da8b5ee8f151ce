/*
 * Binds one article row's views to an ArticleViewModel: the sponsor and thumbnail images, read
 * time, live state, category, date and title, plus a click on the whole row. mDirtyFlags holds one
 * bit per observed LiveData (0x1 to 0x40), 0x80 for the view model reference and 0x100 for a full
 * refresh. onFieldChange and setViewModel add bits, and invalidateAll resets them to 0x100.
 * executeBindings reads and clears the bits and updates just the views whose mask is hit, while a
 * row click is forwarded to the view model's onClick.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.BR;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.home.viewmodel.ArticleViewModel;

public class RowArticleBindingImpl extends RowArticleBinding implements ClickCallback {

    /**
     * Built with source id 1; _internalCallbackOnClick ignores the id because the row has only
     * this one handler.
     */
    public final ClickListenerAdapter clickListener;

    /**
     * Bits: 0x1 sponsor image URL, 0x2 read time, 0x4 live, 0x8 category, 0x10 image URL, 0x20
     * date, 0x40 title, 0x80 view model, 0x100 full refresh. The constructor's invalidateAll
     * replaces the starting all-ones value.
     */
    public long mDirtyFlags = -1L;

    // Views
    @NonNull
    public final AimTextView txtSubtitle;
    @NonNull
    public final AimTextView txtSponsorLabel;

    @NonNull
    public final RelativeLayout rootLayout;

    public RowArticleBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root) {
        // No id map is passed, so all eight views are located through binding tags and fill slots
        // 0 to 7.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, null));
    }

    private RowArticleBindingImpl(final DataBindingComponent component, final View root, final Object[] bindings) {
        // Slot order must match the layout: 2 sponsor image, 1 thumbnail, 3 category, 5 date, 4
        // title; slots 6 and 7 are the subtitle and sponsor label, and slot 0 is the root layout.
        super(component, root, (ImageView) bindings[2], (ImageView) bindings[1], (AimTextView) bindings[3],
                (AimTextView) bindings[5], (AimTextView) bindings[4]);

        txtSubtitle = (AimTextView) bindings[6];
        txtSponsorLabel = (AimTextView) bindings[7];

        rootLayout = (RelativeLayout) bindings[0];

        // Clear view tags
        imgSponsor.setTag(null);
        imgThumbnail.setTag(null);
        txtCategory.setTag(null);
        txtDate.setTag(null);
        txtTitle.setTag(null);

        rootLayout.setTag(null);
        txtSubtitle.setTag(null);
        txtSponsorLabel.setTag(null);

        setRootTag(root);

        //Listeners
        clickListener = new ClickListenerAdapter(this, 1);

        // Sets the full-refresh bit 0x100, present in every mask, so the first pass fills every
        // view and attaches the row click listener.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so that bits set by a change arriving mid-pass survive
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        MutableLiveData categoryLive = null;
        MutableLiveData dateLive = null;
        MutableLiveData liveLive = null;
        MutableLiveData titleLive = null;
        MutableLiveData imageUrlLive = null;
        MutableLiveData imageSponsorUrlLive = null;
        MutableLiveData readTimeLive = null;
        ArticleViewModel viewModelLocal = viewModel;

        String sponsorUrl = null;
        String articleUrl = null;
        String readTimeStr = null;
        String categoryStr = null;
        String titleStr = null;
        String dateStr = null;

        // These hold visibility values, where 0 is View.VISIBLE and 8 is View.GONE; neg1 goes to
        // the subtitle and neg2 to the sponsor label, and both stay 0 when the live section does
        // not run.
        int neg2 = 0;
        int neg1 = 0;

        // 0x1ff covers every bit. Each section mask below is its LiveData bit plus 0x80 and 0x100,
        // for example 0x184 for the live flag.
        if ((dirtyFlags & 0x1ff) != 0) {
            if ((dirtyFlags & 0x181) != 0) {
                if (viewModelLocal != null) {
                    imageSponsorUrlLive = viewModelLocal.getImageSponsorUrl();
                }

                // Slot numbers 0 to 6 used here must match the cases in onFieldChange; passing
                // null when the view model is absent keeps each slot in step with the current view
                // model.
                updateLiveDataRegistration(0, imageSponsorUrlLive);
                if (imageSponsorUrlLive != null) {
                    sponsorUrl = (String) imageSponsorUrlLive.getValue();
                }
            }

            if ((dirtyFlags & 0x182) != 0) {
                if (viewModelLocal != null) {
                    readTimeLive = viewModelLocal.getReadTime();
                }

                updateLiveDataRegistration(1, readTimeLive);
                if (readTimeLive != null) {
                    readTimeStr = (String) readTimeLive.getValue();
                }
            }
            if ((dirtyFlags & 0x184) != 0) {
                if (viewModelLocal != null) {
                    liveLive = viewModelLocal.getLive();
                }

                updateLiveDataRegistration(2, liveLive);
                // A missing LiveData or a null value unboxes to false, which is treated as not
                // live.
                boolean live = ViewDataBinding.safeUnbox(liveLive != null ? (Boolean) liveLive.getValue() : null);
                if ((dirtyFlags & 0x184) != 0) {
                    if (live) {
                        dirtyFlags |= 0x1400L;
                    } else {
                        dirtyFlags |= 0xa00L;
                    }
                }

                // Exactly one of the two views ends up hidden: live true hides the subtitle (read
                // time) and shows the sponsor label, while live false does the reverse.
                if (live) {
                    neg1 = 8;
                }

                if (!live) {
                    neg2 = 8;
                }
            }
            if ((dirtyFlags & 0x188) != 0) {
                if (viewModelLocal != null) {
                    categoryLive = viewModelLocal.getCategory();
                }

                updateLiveDataRegistration(3, categoryLive);
                if (categoryLive != null) {
                    categoryStr = (String) categoryLive.getValue();
                }
            }

            if ((dirtyFlags & 0x190) != 0) {
                if (viewModelLocal != null) {
                    imageUrlLive = viewModelLocal.getImageUrl();
                }

                updateLiveDataRegistration(4, imageUrlLive);
                if (imageUrlLive != null) {
                    articleUrl = (String) imageUrlLive.getValue();
                }
            }

            if ((dirtyFlags & 0x1a0) != 0) {
                if (viewModelLocal != null) {
                    dateLive = viewModelLocal.getDate();
                }

                updateLiveDataRegistration(5, dateLive);
                if (dateLive != null) {
                    dateStr = (String) dateLive.getValue();
                }
            }

            if ((dirtyFlags & 0x1c0) != 0) {
                if (viewModelLocal != null) {
                    titleLive = viewModelLocal.getTitle();
                }

                updateLiveDataRegistration(6, titleLive);
                if (titleLive != null) {
                    titleStr = (String) titleLive.getValue();
                }
            }

        }

        if ((dirtyFlags & 0x181) != 0) {
            app.ui4.ViewBindingsKt.setImageUrl(imgSponsor, sponsorUrl);
        }

        if ((dirtyFlags & 0x190) != 0) {
            app.ui4.ViewBindingsKt.setImageUrl(imgThumbnail, articleUrl);
        }

        // Only a full refresh attaches the listener; the adapter is final, so later passes need
        // not touch it.
        if ((dirtyFlags & 0x100) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0x182) != 0) {
            TextViewBindingAdapter.setText(txtSubtitle, readTimeStr);
        }

        // Visibility has its own mask 0x184, so a read-time change alone (0x2) updates the
        // subtitle text without recomputing visibility.
        if ((dirtyFlags & 0x184) != 0) {
            this.txtSubtitle.setVisibility(neg1);
            this.txtSponsorLabel.setVisibility(neg2);
        }

        if ((dirtyFlags & 0x188) != 0) {
            TextViewBindingAdapter.setText(txtCategory, categoryStr);
        }

        if ((dirtyFlags & 0x1a0) != 0) {
            TextViewBindingAdapter.setText(txtDate, dateStr);
        }

        if ((dirtyFlags & 0x1c0) != 0) {
            TextViewBindingAdapter.setText(txtTitle, titleStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true while any bit is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 alone selects every section, so any other pending bits are overwritten rather
            // than combined.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 sponsor URL, 1 read
        // time, 2 live, 3 category, 4 image URL, 5 date, 6 title. Any other value returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImageSponsorUrl((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelReadTime((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelLive((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelCategory((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelImageUrl((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelDate((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);

        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData object, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDate(MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCategory(MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLive(MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReadTime(MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageSponsorUrl(final MutableLiveData object, final int fieldId) {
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
        // Only BR.viewModel is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ArticleViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable final ArticleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 is in every section mask, so a new view model rereads and re-registers all
            // seven LiveData.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The field is read once into a local so the null check and the call use the same
        // reference; a click with no view model does nothing.
        ArticleViewModel viewModelLocal = viewModel;
        if (viewModelLocal != null) {
            viewModelLocal.onClick();
        }
    }
}
