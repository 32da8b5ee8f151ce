/*
 * Resolves data binding requests for this package from static lookup tables. Ids map to names
 * through the imported name table, and layout tags map to ids through the imported layout map.
 * With no tag requirements registered, both getDataBinder overloads return null. Three other
 * mappers are listed as dependencies for the library to query too.
 */
package com.renvolia.framework.consent.didomi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import consent.DidomiBrNames;
import consent.DidomiLayoutIds;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray tagRequiredIds;

    public DataBinderMapperImpl() {
        super();
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three add calls, and each call returns its own list.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        arrayList.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int i) {
        return (String) DidomiBrNames.names.get(i);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent data_binding_component, View view, int i) {
        // Because nothing is ever put into tagRequiredIds, get returns 0 and the condition holds
        // for any i. The exception is only reached for an id registered with a value above 0 on an
        // untagged view.
        if (tagRequiredIds.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // The assignment inside the condition runs only for a non-null str. A missing entry leaves
        // num null, and the method returns 0 instead of unboxing it.
        if (str == null || (num = (Integer) DidomiLayoutIds.layouts.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent data_binding_component, View[] viewArr, int i) {
        // A null or empty array returns null before index 0 is touched.
        if (viewArr == null || viewArr.length == 0) {
            return null;
        }
        if (tagRequiredIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(0);
        tagRequiredIds = sparseIntArray;
    }
}
