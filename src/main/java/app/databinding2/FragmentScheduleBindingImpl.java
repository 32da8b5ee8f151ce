package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import schedule.TabsViewModel;
import app.resources.DataBindingIds;
import app.resources.IdRes;

public class FragmentScheduleBindingImpl extends ScheduleBinding implements ClickCallback {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        // Bindings array slots 2 to 4 belong to views found by id; slots 0 and 1 are the root and
        // the back image, which carry binding tags instead.
        idToIndex.put(IdRes.tlbMain, 2); // LinearLayout
        idToIndex.put(IdRes.vwPager, 3); // ViewPager
        idToIndex.put(IdRes.tabLayout, 4); // TabLayout
    }

    public final ImageView imgBack;
    public final ClickListenerAdapter clickListener;

    public long mDirtyFlags = -1L;

    public FragmentScheduleBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots cover root, back image, toolbar, pager and tab layout; the size must be one
        // more than the highest index in idToIndex.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, idToIndex));
    }

    private FragmentScheduleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (TabLayout) bindings[4],
                (LinearLayout) bindings[2],
                (ViewPager) bindings[3]);

        ((LinearLayout) bindings[0]).setTag(null);
        this.imgBack = (ImageView) bindings[1];
        this.imgBack.setTag(null);

        setRootTag(view);
        // Every click this listener receives is routed to _internalCallbackOnClick with source id
        // 1.
        clickListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x1 (view model changed) triggers no view updates, since nothing here reads the
        // model during binding.
        if ((dirtyFlags & 0x2L) != 0) {
            {
                this.imgBack.setOnClickListener(clickListener);
            }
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
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (DataBindingIds.viewModel == variableId) {
            setViewModel((TabsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(TabsViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);

        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {

        // The model is read into a local at click time; if it is null the click does nothing.
        final TabsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.close();
        }

    }
}
