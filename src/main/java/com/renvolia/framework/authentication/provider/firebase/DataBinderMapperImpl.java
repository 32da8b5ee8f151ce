/*
 * Serves as the data-binding mapper for the firebase provider package, and it is the one mapper
 * here that builds a binding: a ConfirmPasswordDialogBindingImpl for a view tagged
 * "layout/confirm_password_dialog_0". getLayoutId turns that tag into
 * LayoutIds.confirm_password_dialog through LayoutIdMap. getDataBinder maps that layout id to a
 * local id through tagRequiredIds and checks the tag before creating the binding. Binding ids
 * become names through BrIdToNameMap, and five other mappers are listed as dependencies.
 */
package com.renvolia.framework.authentication.provider.firebase;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.confirmpassword.ConfirmPasswordDialogBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 stays
     * free to mean a layout this module does not handle.
     */
    private static final int LAYOUT_CONFIRMPASSWORDDIALOG = 1;

    // Maps layout resource ids to this module's local layout ids
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(1);

    static {
        // Reads LayoutIds.confirm_password_dialog (2131558481) once, during class initialisation,
        // so later assignments to that non-final field do not reach this map.
        tagRequiredIds.put(LayoutIds.confirm_password_dialog, LAYOUT_CONFIRMPASSWORDDIALOG);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.lifecycle.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.mvvvm.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = tagRequiredIds.get(layoutId);
        // For layoutId 2131558481 this yields 1 and the checks run; any other id yields 0 and the
        // method returns null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_CONFIRMPASSWORDDIALOG: {
                    // The tag must match this text exactly; a non-null tag with any other value
                    // throws rather than falling back to null.
                    if ("layout/confirm_password_dialog_0".equals(tag)) {
                        return new ConfirmPasswordDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for confirm_password_dialog is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // dependencies don't have layoutIds, delegate to others
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = tagRequiredIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is read, so the tags of any later views in the array are not checked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The tag "layout/confirm_password_dialog_0" gives 2131558481; any other tag gives 0, as a
        // null tag does above.
        final Integer tmpVal = (Integer) LayoutIdMap.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        String tmpVal = (String) BrIdToNameMap.brIdNames.get(localId);
        return tmpVal;
    }
}
