/*
 * Implements the equalizer_bar_wrapper binding, whose only view is the root AIMEqualizerBar. Each
 * of the five setters stores a value, sets one dirty bit, notifies observers and requests a
 * rebind. executeBindings takes and clears the bits under the lock, then calls three adapters in
 * EqualizerBarBindingAdapters, each only when a bit it depends on is set. The three dB values feed
 * one adapter together, so changing any one of them reapplies all three.
 */
package ui.equalizer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMEqualizerBar;

import app.fragment.BindingIds;

import rs.EqualizerBarBindingAdapters;
import rs.OnProgressChangeListener;

@SuppressWarnings("unchecked")
public class EqualizerBarWrapperBindingImpl extends EqualizerBarWrapperBinding  {

    @NonNull
    public final AIMEqualizerBar mboundView0;

    public EqualizerBarWrapperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot is mapped, holding the root itself; no view is looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private EqualizerBarWrapperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        this.mboundView0 = (AIMEqualizerBar) bindings[0];
        // Clears the root's binding tag before setRootTag stores this binding on the view, so the
        // library can find the binding from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches all three masks in executeBindings (0x28, 0x30 and 0x27), so
                // a full pass calls every adapter.
                mDirtyFlags = 0x20L;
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
        if (BindingIds.minDB == variableId) {
            setMinDB((java.lang.Integer) variable);
        }
        else if (BindingIds.dB == variableId) {
            setDB((java.lang.Integer) variable);
        }
        else if (BindingIds.maxDB == variableId) {
            setMaxDB((java.lang.Integer) variable);
        }
        else if (BindingIds.frequencyBand == variableId) {
            setFrequencyBand((java.lang.Integer) variable);
        }
        else if (BindingIds.onProgressChangeListener == variableId) {
            setOnProgressChangeListener((OnProgressChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setMinDB(@Nullable java.lang.Integer MinDB) {
        this.minDB = MinDB;
        // Each setter ORs in only its own bit, so several changes made before one rebind are all
        // applied in that pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.minDB);
        super.requestRebind();
    }
    @Override
    public final void setDB(@Nullable java.lang.Integer DB) {
        this.dB = DB;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.dB);
        super.requestRebind();
    }
    @Override
    public final void setMaxDB(@Nullable java.lang.Integer MaxDB) {
        this.maxDB = MaxDB;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.maxDB);
        super.requestRebind();
    }
    @Override
    public final void setFrequencyBand(@Nullable java.lang.Integer FrequencyBand) {
        this.frequencyBand = FrequencyBand;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.frequencyBand);
        super.requestRebind();
    }
    @Override
    public final void setOnProgressChangeListener(@Nullable OnProgressChangeListener OnProgressChangeListener) {
        this.onProgressChangeListener = OnProgressChangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.onProgressChangeListener);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the lock is released, so they are whatever the setters last
        // stored, even if that is newer than the captured bits.
        java.lang.Integer minDB = this.minDB;
        java.lang.Integer DB = this.dB;
        java.lang.Integer maxDB = this.maxDB;
        java.lang.Integer frequencyBand = this.frequencyBand;
        // 0x28 is frequencyBand (0x8) or invalidate-all (0x20).
        if ((dirtyFlags & 0x28L) != 0) {
            EqualizerBarBindingAdapters.setFrequencyBand(this.mboundView0, frequencyBand);
        }
        // 0x30 is the listener bit (0x10) or invalidate-all.
        if ((dirtyFlags & 0x30L) != 0) {
            // The listener is read straight from the field rather than from a local copy taken
            // above.
            EqualizerBarBindingAdapters.setOnSeekBarChangeListener(this.mboundView0, this.onProgressChangeListener);
        }
        // 0x27 covers minDB, dB, maxDB and invalidate-all. Example: after only setMaxDB,
        // dirtyFlags is 0x4; 0x4 & 0x28 and 0x4 & 0x30 are both 0, while 0x4 & 0x27 is 0x4, so
        // only setCurrentDB runs, given the current dB, maxDB and minDB in that order.
        if ((dirtyFlags & 0x27L) != 0) {
            EqualizerBarBindingAdapters.setCurrentDB(this.mboundView0, DB, maxDB, minDB);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): minDB
        flag 1 (0x2L): dB
        flag 2 (0x4L): maxDB
        flag 3 (0x8L): frequencyBand
        flag 4 (0x10L): onProgressChangeListener
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
