/*
 * Supplies the data binding mapper for this module. It reports six other mappers as dependencies,
 * maps layout tag strings to ids through BindingMappers.mappers, and maps binding ids to names
 * through BindingNames.names. Both getDataBinder overloads build no binding and return null, after
 * rejecting a view with no tag when viewTagIds holds a positive entry for the layout.
 */
package com.renvolia.framework.authentication.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import auth3.BindingMappers;
import auth3.BindingNames;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Starts empty with capacity 0. SparseIntArray.get returns 0 for a key it lacks, so the tag
     * checks below pass for any layout id not stored here with a positive value. Final fixes only
     * the reference, not its contents.
     */
    public static final SparseIntArray viewTagIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
        super();
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 6 matches the six mappers added below, so the list never has to grow.
        ArrayList<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.core.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.lifecycle.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.mvvvm.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int tag = viewTagIds.get(layoutId);
        if (tag > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null and empty arrays are rejected first, so views[0] is read only when an element
        // exists; in that case the method returns null without a tag check.
        if (!(views == null || views.length == 0)) {
            int tag = viewTagIds.get(layoutId);
            if (tag > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag returns 0 without a map lookup, and an unknown tag also gives 0. The cast
        // assumes the map stores Integer values.
        if (tag == null || (tmpVal = (Integer) BindingMappers.mappers.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int localId) {
        // Returns whatever BindingNames.names holds for the id, null included, cast to String.
        return (String) BindingNames.names.get(localId);
    }
}
