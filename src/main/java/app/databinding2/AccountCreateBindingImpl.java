/*
 * Implements the account-creation binding by pushing values into the included toolbar-login
 * binding. Setters and change callbacks only set bits in dirtyFlags under the object's lock and
 * ask for a rebind. executeBindings later takes and clears those bits and decides from them which
 * values to hand to content. Right after construction only 0x4 is set, so the first pass gives the
 * template a header and passes the view model's presenter, or null while no view model has been
 * set.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;

import accountcreate.AccountCreateViewModel;
import app.accountcreate.AccountCreatePresenter;
import app.resources.DataBindingIds;
import app.resources.LayoutIds;

public class AccountCreateBindingImpl extends AccountCreateBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);

    static {
        // Include map for mapBindings: the template included inside slot 0 is stored as a binding
        // in slot 1.
        includes.setIncludes(0, new String[] {"login_activity_template"}, new int[] {1}, new int[] {LayoutIds.login_activity_template});
    }

    /**
     * Pending-work bits, listed in the flag mapping at the end. The initial value of all bits set
     * is replaced by 0x4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public AccountCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Scans root into a two-slot array using the includes map. The trailing null means no
        // extra view-id lookup is used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, null));
    }

    // bindings[0] is the root layout, bindings[1] the included template
    private AccountCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BaseToolbarLoginBinding) bindings[1]);
        // Registers the template as a child binding so it is tied into this binding's rebinds. The
        // step is skipped if slot 1 came back empty.
        if (this.content != null) {
            setContainedBinding(this.content);
        }
        ((LinearLayout) bindings[0]).setTag(null);

        // Ties this binding to root so it can be found again from the view.
        setRootTag( root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits in one locked step keeps a setViewModel that arrives
        // mid-pass. Its bit is set again and handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountCreatePresenter viewModelAccountCreateVM = null;
        AccountCreateViewModel viewModel = this.viewModel;

        // 0x6 covers both a new view model (0x2) and a full invalidate (0x4). For example, after
        // setViewModel the bits are 0x2, so the presenter is read and passed on while the header
        // step below is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.accountCreateVM
                    viewModelAccountCreateVM = viewModel.getAccountCreateVM();
                }
        }
        // Only a full invalidate sets the constant header flag again.
        if ((dirtyFlags & 0x4L) != 0) {
            // api call
            this.content.setHasHeader( true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target call


            this.content.setViewModel(viewModelAccountCreateVM);


        }
        // Also runs the template's own pending work. A content change sets only 0x1, which fits
        // neither mask above, so this call is all it triggers.
        executeBindingsOn(content);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit of this binding is set, or failing that if the template still has
            // work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of ORing: 0x4 alone suffices because both masks in
            // executeBindings include it.
            dirtyFlags = 0x4L;
        }


        // rebind:
        content.invalidateAll();

        // Invalidates the template first so the scheduled pass refreshes both bindings.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only observed field, the content binding. Any other id reports no
                // change.
                return onChangeContent((BaseToolbarLoginBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(BaseToolbarLoginBinding Content, int fieldId) {
        // Only a whole-object change of the template sets the content bit and returns true.
        // Changes to single properties are ignored.
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the template so its lifecycle-aware bindings follow this one.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel id and returns false for any other. A value of another type
        // fails the cast with ClassCastException.
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((AccountCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(AccountCreateViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The view-model bit makes the next pass read the presenter again. Observers of this
            // binding are then notified and the pass is scheduled.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
