/*
 * Answers data binding lookups with an empty bindingIds table, so neither getDataBinder overload
 * builds a binding: SparseIntArray.get returns 0 for a missing key, the check fails and null comes
 * back. collectDependencies names three other mappers for the library to consult, while
 * getLayoutId and convertBrIdToString read tables held in other classes.
 */
package com.renvolia.framework.location.googleservices;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.location.SearchTypeNames;
import app.location.RequestCache;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray bindingIds;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = bindingIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = bindingIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The cached value is cast to Integer; a tag with no entry gives null and is reported as 0,
    // the same result as a null tag.
    Integer tmpVal = (Integer) RequestCache.cache.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Whatever typeNames holds for localId is returned unchanged, with no fallback name.
    String tmpVal = SearchTypeNames.typeNames.get(localId);
    return tmpVal;
  }

  static {
    // Created with capacity 0 and never filled, which is why every layout id looks up as 0.
    bindingIds = new SparseIntArray(0);
  }
}
