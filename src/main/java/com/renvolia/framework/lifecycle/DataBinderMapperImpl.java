/*
 * Answers data-binding lookups for the lifecycle module: binding ids become names through
 * LifecycleBrIds.ids, and layout keys become layout ids through LifecycleLayoutIds.infos, while
 * collectDependencies names three further mappers. The getDataBinder overloads create no binding
 * and return null, after rejecting a view with no tag when its layout is flagged.
 */
package com.renvolia.framework.lifecycle;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.LifecycleBrIds;
import app.lifecycle.LifecycleLayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Holds no entries here, and SparseIntArray.get returns 0 for a missing id, which fails the
   * greater-than-zero test.
   */
  public static final SparseIntArray tagIds = new SparseIntArray(0);

  public DataBinderMapperImpl() {
    super();
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return (String) LifecycleBrIds.ids.get(localId);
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
    // Missing keys give 0, matching the null-key result.
    Integer tmpVal = (Integer) LifecycleLayoutIds.infos.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[]
      view, int layoutId) {
    if (view == null || view.length == 0) {
      return null;
    }
    // Only view[0] is checked; the tags of any later views are not examined.
    if (tagIds.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
