/*
 * Resolves data-binding requests for the obleno module. Its dependency list includes the adverts
 * mapper. Layout tags are looked up in LayoutIds.cache and binding ids in BrIds.keys. Binder
 * requests throw only for an untagged view under a positively mapped id, and otherwise return
 * null.
 */
package com.renvolia.framework.audioplayer.obleno;

import android.util.SparseIntArray;

import app.obleno.BrIds;
import app.obleno.LayoutIds;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    /**
     * Static and initially empty. Ids absent from it read as 0 and skip the tag check.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

    public DataBinderMapperImpl() {
        super();
    }

    @java.lang.Override
    public final java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // Sized for exactly the six mappers added below, with new instances each call.
        java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.adverts.obleno.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.player.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.player.common.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        return result;
    }

    @java.lang.Override
    public final androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view,
        int layoutId) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // A null tag throws here. In every other case the method falls through to null.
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
        // Returns 0 for null before touching LayoutIds.cache. An unknown tag also gives 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.cache.get(tag);
        // Avoids the NullPointerException that unboxing a null Integer would cause.
        return tmpVal == null ? 0 : tmpVal;
    }

    @java.lang.Override
    public final java.lang.String convertBrIdToString(int localId) {
        // No fallback is applied, so the lookup's result is returned unchanged.
        String tmpVal = BrIds.keys.get(localId);
        return tmpVal;
    }

    @java.lang.Override
    public final androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] views,
        int layoutId) {
        // Prevents reading views[0] from a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag decides whether the exception is thrown.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
