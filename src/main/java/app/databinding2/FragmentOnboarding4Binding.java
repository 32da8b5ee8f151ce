/*
 * Binds a layout whose only mapped view is its RelativeLayout root and that reads no data. The
 * public constructor maps the views and the private one clears the root's tag and marks the
 * binding dirty. After that, executeBindings only clears that mark.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.DataBindingIds;

public class FragmentOnboarding4Binding extends OnboardingFourBinding {
        /**
         * Pending-change bits. The constructor's invalidateAll replaces this start value with 2,
         * and executeBindings resets it to 0.
         */
        public long dirtyFlags = -1;
        public FragmentOnboarding4Binding(DataBindingComponent bindingComponent, View root) {
            // mapBindings fills a one-slot array, and slot 0 holds the root view.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
        }

        // the views are mapped before the superclass constructor runs
        private FragmentOnboarding4Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(root, 0, bindingComponent);
            final android.widget.RelativeLayout mboundView0 = (android.widget.RelativeLayout)bindings[0];
            // Clears the tag mapBindings used to find the root, then setRootTag ties this binding
            // to that root.
            mboundView0.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public final void executeBindings() {
            synchronized(this) {
                    dirtyFlags = 0;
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
                dirtyFlags = 2;
            }
            requestRebind();
        }

        @Override
        public final boolean onFieldChange(int localFieldId, Object obj, int rawFieldId) {
            // Returns false for every id, so no change report ever marks this binding dirty.
            return false ;
        }

        @Override
        public final boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            if (DataBindingIds.viewModel == variableId) {
                setViewModel((app.databinding.AppIdViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public final void setViewModel(app.databinding.AppIdViewModel VM) {
            // Stores the model only, with no dirty bit and no rebind; executeBindings reads
            // nothing from it.
            this.viewModel = VM;
        }
}
