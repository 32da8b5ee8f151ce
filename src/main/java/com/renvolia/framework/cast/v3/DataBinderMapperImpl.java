/*
 * Serves as the cast module's data-binding mapper, which returns no bindings itself. It lists
 * three dependency mappers, names binding ids through ViewIdNames, and resolves layout tags
 * through LayoutIdMap. The binder lookups throw only for an untagged view whose layout has a
 * positive entry in tagIds.
 */
package com.renvolia.framework.cast.v3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray tagIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
        super();
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three dependencies: the library's base-adapters mapper,
        // the base module's mapper and the utils module's mapper.
        ArrayList<DataBinderMapper> result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // As filled in ViewIdNames, only id 0 has a name ("_all"), and SparseArray.get returns
        // null for any id without an entry.
        return (String) ViewIdNames.idNames.get(localId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // tagIds starts empty, and SparseIntArray.get returns 0 for a missing key. So this throws
        // only once layoutId has a positive entry and the view is untagged.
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
            // layoutIds starts empty, so until entries are added every non-null tag also yields 0.
            Integer tmpVal = (Integer) LayoutIdMap.layoutIds.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // Null or empty input returns null, and otherwise only views[0] is checked for a tag.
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
