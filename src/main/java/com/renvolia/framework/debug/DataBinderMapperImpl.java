/*
 * Turns an inflated layout's root view into the matching generated binding for three debug
 * layouts, and answers the data binding lookups from tag to layout id and from property id to
 * name. The static block fills layoutIds when the class loads, mapping each layout resource to a
 * local case number that getDataBinder switches on. The view's tag must then name that same
 * layout, or the call throws. Lookups that miss return 0 or null, and collectDependencies hands
 * back four further mappers.
 */
package com.renvolia.framework.debug;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import debug.databinding.FragmentDebugDialogBindingImpl;
import debug.databinding.FragmentDebugHomeBindingImpl;
import debug.databinding.FragmentDialogLoginBindingImpl;

import app.databinding3.LayoutIdMap;
import app.databinding3.LayoutResources;
import app.databinding3.PropertyNames;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by layout resource id, with values 1 to 3; a missing key reads as 0, which getDataBinder
   * treats as a layout this mapper does not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  private static final int TARGET_LAYOUT_FRAGMENTDEBUGDIALOG = 1;

  private static final int TARGET_LAYOUT_FRAGMENTDEBUGHOME = 2;

  private static final int TARGET_LAYOUT_FRAGMENTDIALOGLOGIN = 3;

  static {
    // Runs as a static initializer when the class loads, so the table is filled before any
    // getDataBinder call can read it.
    layoutIds.put(LayoutResources.fragment_debug_dialog, TARGET_LAYOUT_FRAGMENTDEBUGDIALOG);
    layoutIds.put(LayoutResources.fragment_debug_home, TARGET_LAYOUT_FRAGMENTDEBUGHOME);
    layoutIds.put(LayoutResources.fragment_dialog_login, TARGET_LAYOUT_FRAGMENTDIALOGLOGIN);
  }

  public DataBinderMapperImpl() {
    super();
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mComponent, View view, int layoutId) {
    // For example, fragment_debug_home's resource id yields 2 and selects the second case, while
    // any unlisted id yields 0 and skips to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout requires a tag; a null tag throws here rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  TARGET_LAYOUT_FRAGMENTDEBUGDIALOG: {
          // equals is called on the literal, so a tag that is not this exact string fails the
          // match and reaches the throw below.
          if ("layout/fragment_debug_dialog_0".equals(tag)) {
            return new FragmentDebugDialogBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug_dialog is invalid. Received: " + tag);
        }
        case  TARGET_LAYOUT_FRAGMENTDEBUGHOME: {
          if ("layout/fragment_debug_home_0".equals(tag)) {
            return new FragmentDebugHomeBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug_home is invalid. Received: " + tag);
        }
        case  TARGET_LAYOUT_FRAGMENTDIALOGLOGIN: {
          if ("layout/fragment_dialog_login_0".equals(tag)) {
            return new FragmentDialogLoginBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_login is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mComponent, View[] views, int layoutId) {
    // Returns before views[0] is read, which would throw on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // The cast assumes the map's values are Integer; an unknown tag returns 0 rather than null.
    Integer tmpVal = (Integer) LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null when localId has no entry in the table.
    String tmpVal = (String) PropertyNames.propertyNames.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.mvvvm.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
    return result;
  }
}
