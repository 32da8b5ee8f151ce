/*
 * Answers data-binding lookups for its module. The dependency list names six other mappers. Layout
 * tags and binding ids are resolved through the shared PlaybackConfig.ids and
 * SparseKeyStore.keyNames tables. Binder requests run a tag check and otherwise return null.
 */
package com.renvolia.framework.audioplayer.exo;

import android.util.SparseIntArray;

import app.player.SparseKeyStore;
import player.PlaybackConfig;

/**
 * Same shape as the obleno mapper, with a different dependency set and different id tables.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    /**
     * Shared, static and starts empty. SparseIntArray.get returns 0 for a missing key, so the tag
     * checks below fire only for layout ids mapped here to a positive value.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

    public DataBinderMapperImpl() {
        super();
    }

    @java.lang.Override
    public final java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // The initial capacity of 6 matches the six mappers added. The list is rebuilt, with fresh
        // instances, on every call.
        java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.player.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.player.common.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.player.exo.common.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        return result;
    }

    @java.lang.Override
    public final androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view,
        int layoutId) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // Any outcome other than the exception returns null, including an unmapped id and a tagged
        // view.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @java.lang.Override
    public final int getLayoutId(java.lang.String tag) {
        // Null and an unknown tag both give 0, so callers cannot tell them apart.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = PlaybackConfig.ids.get(tag);
        // The null check is needed because unboxing a null Integer would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @java.lang.Override
    public final java.lang.String convertBrIdToString(int localId) {
        // The cast throws ClassCastException if the stored value is not a String. Whatever the
        // lookup yields is returned with no default.
        String tmpVal = (String) SparseKeyStore.keyNames.get(localId);
        return tmpVal;
    }

    @java.lang.Override
    public final androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] views,
        int layoutId) {
        // This guard runs before views[0] is read, so a null or empty array gives null rather than
        // an exception. Only the first view's tag is checked.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
