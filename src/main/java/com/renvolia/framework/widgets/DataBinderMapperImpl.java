/*
 * Data binding mapper for this module that creates no bindings of its own, because both
 * getDataBinder overloads return null. collectDependencies adds three other mappers to the binding
 * lookup. Layout tags resolve to ids through LookupTable.lookupMap, and binding ids resolve to
 * names through SelectionKeys.allKeyNames.
 */
package com.renvolia.framework.widgets;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lookup.LookupTable;
import app.lookup.SelectionKeys;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts empty; a layout id mapped here to a positive value requires a tagged root view.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public DataBinderMapperImpl() {
    super();
  }

  @Override
  public final List <DataBinderMapper> collectDependencies() {
    ArrayList < DataBinderMapper > result = new ArrayList <DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return SelectionKeys.allKeyNames.get(localId);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so unmapped layouts skip the tag check.
    int id = tagRequiredIds.get(layoutId);
    if (id > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and an unknown tag both resolve to 0.
    if (tag == null) {
      return 0;
    }
    // The cast assumes every map value is an Integer.
    Integer tmpVal = (Integer) LookupTable.lookupMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return before views[0] would be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = tagRequiredIds.get(layoutId);
    if (id > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
