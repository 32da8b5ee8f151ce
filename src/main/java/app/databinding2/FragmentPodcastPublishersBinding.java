/*
 * Binds a layout with a ScrollView root and a RecyclerView found by its id, and reads no data from
 * its view model. viewIds tells mapBindings to put the view with id recItems in slot 1, and the
 * private constructor hands that slot to the superclass. After construction the binding only
 * tracks a dirty mark that executeBindings clears.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.DataBindingIds;
import app.resources.IdRes;

public class FragmentPodcastPublishersBinding extends PodcastPublishersBinding {
        public long dirtyFlags = -1;
            /**
             * Maps a view id to its slot in the mapped array. It is filled once in the static
             * block, before any constructor can pass it to mapBindings.
             */
            public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
            static {
            viewIds.put(IdRes.recItems, 1);
        } 
        public FragmentPodcastPublishersBinding(DataBindingComponent bindingComponent, View root) {
            // Two slots: 0 for the ScrollView root and 1 for the RecyclerView located through
            // viewIds.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
        }

        // the views are mapped before the superclass constructor runs
        private FragmentPodcastPublishersBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
            super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) views[1]);
            final android.widget.ScrollView mboundView0 = (android.widget.ScrollView)views[0];
            // Clears the tag mapBindings used to find the root before setRootTag ties this binding
            // to it.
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
            return false ;
        }

        @Override
        public final boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            // Only the viewModel id is handled; any other id changes nothing and returns false.
            if (DataBindingIds.viewModel == variableId) {
                setViewModel((ie.dalmetix.base.viewmodel.fragment.home.podcasts.publishers.PublishersFragmentVM) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public final void setViewModel(ie.dalmetix.base.viewmodel.fragment.home.podcasts.publishers.PublishersFragmentVM VM) {
            // Stores the model only, with no dirty bit and no rebind, since executeBindings reads
            // nothing from it.
            this.viewModel = VM;
        }
}
