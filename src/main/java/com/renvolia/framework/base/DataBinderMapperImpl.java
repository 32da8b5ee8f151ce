/*
 * Serves as a data-binding mapper that resolves no bindings of its own. It lists one dependency
 * mapper, turns binding ids into names through a generated table, and maps layout tags to ids.
 * Both binder lookups return null, and they throw only for an untagged view whose layout has a
 * positive entry in tagIds.
 */
package com.renvolia.framework.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.generated.BindingFieldNamesAll;
import app.generated.BindingLayoutTagMap;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray tagIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
        super();
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single dependency, which is the data-binding library's
        // base-adapters mapper.
        ArrayList<DataBinderMapper> result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // The cast assumes bindingNames holds String values, and any other value type would throw
        // ClassCastException here.
        return (String) BindingFieldNamesAll.bindingNames.get(localId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // tagIds starts empty, and SparseIntArray.get returns 0 for a missing key. So this throws
        // only when a positive entry exists for layoutId and the view has no tag, and every other
        // case returns null.
        if (tagIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            // An unknown tag gives 0, the same result as a null tag, rather than throwing.
            Integer tmpVal = (Integer) BindingLayoutTagMap.layoutTags.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // A null or empty array returns null without any tag check, and otherwise only views[0] is
        // checked.
        if (views != null && views.length != 0) {
            if (tagIds.get(layoutId) > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
