/*
 * Implements the equalizer_bar binding. The constructor maps the layout's four views into an
 * array, hands them to the base class and schedules a full first bind. Each setter stores its
 * value, sets its dirty bit, notifies observers and requests a rebind. executeBindings later takes
 * and clears the bits under the object's lock and writes only the text views whose bits are set:
 * band goes to the vertical frequency label and decibels to the dB label, while the seek bar is
 * never written here.
 */
package ui.equalizer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lukelorusso.verticalseekbar.VerticalSeekBar;
import com.renvolia.framework.mvvvm.view.AIMVerticalTextView;
import com.renvolia.framework.mvvvm.view.AimTextView;

import app.fragment.BindingIds;
import app.fragment.ViewIds;

@SuppressWarnings("unchecked")
public class EqualizerBarBindingImpl extends EqualizerBarBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The seek bar is found by its view id and stored at slot 3; the other three slots come
        // from binding tags, giving root, band label and dB label.
        sViewsWithIds.put(ViewIds.seekBar, 3);
    }

    public EqualizerBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private EqualizerBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (VerticalSeekBar) bindings[3]
            , (AimTextView) bindings[2]
            , (AIMVerticalTextView) bindings[1]
            );
        // Only the three tagged views have their tags cleared; the seek bar was located by id.
        this.lytEquBar.setTag(null);
        this.txtVwDB.setTag(null);
        this.txtVwFreqBand.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them in: bit 0x4 alone matches both masks
                // in executeBindings, so both texts are rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.band == variableId) {
            setBand((java.lang.String) variable);
        }
        else if (BindingIds.decibels == variableId) {
            setDecibels((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setBand(@Nullable java.lang.String Band) {
        this.band = Band;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.band);
        super.requestRebind();
    }
    @Override
    public final void setDecibels(@Nullable java.lang.String Decibels) {
        this.decibels = Decibels;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.decibels);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed together under the lock, so a setter that runs during
            // this pass sets a fresh bit that the next rebind picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Band = this.band;
        java.lang.String Decibels = this.decibels;
        // 0x6 is decibels (0x2) or invalidate-all (0x4). Example: after only setBand, dirtyFlags
        // is 0x1 and 0x1 & 0x6 is 0, so the dB label is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.txtVwDB, Decibels);
        }
        // 0x5 is band (0x1) or invalidate-all (0x4); after setBand, 0x1 & 0x5 is 0x1, so the
        // frequency label gets the new string.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.txtVwFreqBand, Band);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): band
        flag 1 (0x2L): decibels
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
