/*
 * Answers data-binding lookups for the location module from LocationBrIds.brIdNames and
 * LocationLayoutIds.layoutIds, and names three further mappers in collectDependencies. The
 * getDataBinder overloads never build a binding: they return null, throwing first only if the
 * layout has a positive tag flag and the first view has no tag.
 */
package com.renvolia.framework.location;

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
    ArrayList<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all"; SparseArray.get returns null for any other id.
    return (String) LocationBrIds.brIdNames.get(localId);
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
    // layoutIds starts empty, so an unregistered key such as "main" yields 0.
    Integer tmpVal = (Integer) LocationLayoutIds.layoutIds.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[]
      view, int layoutId) {
    // Guards the read of view[0] below against a null or empty array.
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
