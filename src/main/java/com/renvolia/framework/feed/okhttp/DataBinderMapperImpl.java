/*
 * Has the same shape as the feed module's mapper. Nothing is put into bindingIds here, so both
 * getDataBinder overloads either throw on a mapped but untagged root or return null. Only the
 * lookup sources differ: ids resolve through SearchKeyMap and tags through RegistryMap.
 * collectDependencies returns the same three mappers.
 */
package com.renvolia.framework.feed.okhttp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.http.RegistryMap;
import app.http.SearchKeyMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * An absent layout id reads as 0, which both getDataBinder overloads treat as unmapped.
   */
  public static final SparseIntArray bindingIds = new SparseIntArray(0);

  public DataBinderMapperImpl() {
    super();
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> deps = new ArrayList<DataBinderMapper>(3);
    deps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    deps.add(new com.renvolia.framework.base.DataBinderMapperImpl());
    deps.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
    return deps;
  }
  @Override
  public final String convertBrIdToString(int id) {
    // Returns whatever SearchKeyMap.defaultKeys holds for the id; the cast assumes string values.
    return (String) SearchKeyMap.defaultKeys.get(id);
  }
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = bindingIds.get(layoutId);
    // A null tag throws; any other tag still ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public final int getLayoutId(String tag) {
    // A null tag short-circuits to 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // The cast throws ClassCastException if the stored value is not an Integer, and a missing tag
    // gives 0.
    Integer tmpVal = (Integer) RegistryMap.emptyMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Guards view[0] against a null or empty array.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = bindingIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
