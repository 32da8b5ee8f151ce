/*
 * Resolves data-binding lookups for the image utilities module: binding ids become names via
 * ImageKeys.keyNames, and layout keys become ids via ImageCache.cache. Neither getDataBinder
 * overload creates a binding; each can only reject an untagged view, then returns null.
 */
package com.renvolia.framework.imageutils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import imageloading.ImageKeys;
import imageloading.ImageCache;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Starts with no entries, so get returns 0 for any layout id and the tag checks below are
   * skipped.
   */
  public static final SparseIntArray tagIds = new SparseIntArray(0);

  public DataBinderMapperImpl() {
    super();
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the three mappers added; a new list is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return (String) ImageKeys.keyNames.get(localId);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view,
      int layoutId) {
    if (tagIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String key) {
    if (key == null) {
      return 0;
    }
    // A key absent from the cache yields 0, just as a null key does.
    Integer tmpVal = (Integer) ImageCache.cache.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[]
      view, int layoutId) {
    // Null or empty arrays return here, before view[0] is read.
    if (view == null || view.length == 0) {
      return null;
    }
    if (tagIds.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
