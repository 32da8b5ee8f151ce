/*
 * Maps views to bindings for a module that declares no layouts of its own. Nothing is put into
 * bindingIds here, so both getDataBinder overloads either throw on a mapped but untagged root or
 * return null. Tag and id lookups read LayoutIds and BrIdNames, and collectDependencies returns
 * three other modules' mappers.
 */
package com.renvolia.framework.feed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * An absent layout id reads as 0, which the getDataBinder methods treat as unmapped.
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
    // With only id 0 put in BrIdNames, any other id yields null.
    return (String) BrIdNames.brNames.get(id);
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
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    // Unboxes the stored id, or gives 0 when LayoutIds has no entry for the tag.
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Checked first so view[0] below is never read from a null or empty array.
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
