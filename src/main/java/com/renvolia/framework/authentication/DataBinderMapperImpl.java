/*
 * Serves as the data-binding mapper for the authentication package. It names three other mappers
 * as dependencies, turns layout tags into ids and binding ids into names through shared lookup
 * tables, and never builds a binding itself. With tagRequiredIds left empty as built here, both
 * getDataBinder overloads end in null.
 */
package com.renvolia.framework.authentication;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.BrIdNames;
import co.LayoutIdLookup;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to this module's local layout ids
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added, and each call builds a new list holding new
        // mapper instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // dependencies don't have layoutIds, delegate to others
        int localizedLayoutId = tagRequiredIds.get(layoutId);
        // Only a positive local id triggers the tag check; with the map as built here every
        // layoutId yields 0, so the method goes straight to null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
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
        // Reached only with at least one view, since the null or empty case has already returned,
        // so views[0] exists; only that first view's tag is checked.
        int localizedLayoutId = tagRequiredIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives 0 without consulting the lookup table, and any tag with no entry in
        // LayoutIdLookup.cache also gives 0.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = (Integer) LayoutIdLookup.cache.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // An id with no entry in BrIdNames.tags gives null, because SparseArray.get returns null
        // for an absent key.
        String tmpVal = (String) BrIdNames.tags.get(localId);
        return tmpVal;
    }
}
