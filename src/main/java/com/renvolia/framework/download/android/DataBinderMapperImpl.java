/*
 * Acts as a data-binding mapper that owns no layouts itself: it lists three other mappers as
 * dependencies, names ids through BindingIdNames, resolves tags through LayoutIdMap, and yields no
 * binding for any layout.
 */
package com.renvolia.framework.download.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static final SparseIntArray viewTagIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        arrayList.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int id) {
        return BindingIdNames.brNames.get(id);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent databindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so while viewTagIds is empty this check
        // does not fire and null is returned.
        if (viewTagIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent databindingComponent, View[] views, int layoutId) {
        // Only the first view's tag is checked; a null or empty array returns null directly.
        if (views != null && views.length != 0 && viewTagIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Checking for null avoids unboxing it, so an unknown tag yields 0 like a null tag.
        Integer mapped = LayoutIdMap.layoutIds.get(tag);
        return mapped == null ? 0 : mapped;
    }
}
