/*
 * Data-binding mapper for the player package that builds no bindings itself and points the binding
 * library at six other mappers instead. The two getDataBinder overloads check tags against tagIds
 * and then return null. getLayoutId and convertBrIdToString answer from the static LayoutIdMap and
 * BrIdMap tables, so those tables decide what this mapper can resolve.
 */
package com.renvolia.framework.player;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Created empty; looking up an absent layout id yields 0, which skips the tag checks below.
     */
    public static final SparseIntArray tagIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
        super();
    }

    /**
     * Lists the mappers from the library's base adapters and from the base, gson, player.common,
     * utils and widgets packages, so layouts from those packages resolve through this mapper; the
     * capacity of 6 matches the six entries.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.gson.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.player.common.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.widgets.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null for every layout. Before that, a layout with a positive tag id requires the
     * view to carry a tag, or a RuntimeException is thrown.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
        int tagId = tagIds.get(layoutId);
        if (tagId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read; otherwise only the first
        // view's tag is checked.
        if(views == null || views.length == 0) {
            return null;
        }
        int tagId = tagIds.get(layoutId);
        if (tagId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public final int getLayoutId(String tag) {
        // A null tag and any tag not found in LayoutIdMap both give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids without an entry, so with the one entry in BrIdMap
        // only id 0 yields a name.
        String tmpVal = (String) BrIdMap.brIds.get(localId);
        return tmpVal;
    }

}
