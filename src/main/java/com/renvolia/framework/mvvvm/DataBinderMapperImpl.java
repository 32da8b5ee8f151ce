/*
 * Lets the data binding library turn four layouts into their binding classes. The static block
 * fills bindingIds once, mapping each layout resource id to a small local code. Both getDataBinder
 * overloads look up that code, require the root view's tag to equal the expected "layout/<name>_0"
 * string, and either build the matching binding or throw. Unknown layout ids yield null,
 * collectDependencies lists five further mappers, and tag and BR id lookups go to shared tables in
 * other classes.
 */
package com.renvolia.framework.mvvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.fragment.BindingNames;
import app.fragment.LayoutIds;
import app.databinding3.LayoutResources;

import ui.equalizer.EqualizerBarBindingImpl;
import ui.equalizer.EqualizerBarWrapperBindingImpl;
import ui.equalizer.EqualizerLayoutBindingImpl;
import ui.equalizer.ExpandablePlaybarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not handled by this mapper".
   */
  private static final int LAYOUT_EQUALIZERBAR = 1;

  private static final int LAYOUT_EQUALIZERBARWRAPPER = 2;

  private static final int LAYOUT_EQUALIZERLAYOUT = 3;

  private static final int LAYOUT_EXPANDABLEPLAYBAR = 4;

  public static final SparseIntArray bindingIds;

  static {
    // Sized for exactly the four layouts put below; adding a layout needs a new code constant, a
    // put here and a case in each getDataBinder that should support it.
    bindingIds = new SparseIntArray(4);
    bindingIds.put(LayoutResources.equalizer_bar, LAYOUT_EQUALIZERBAR);
    bindingIds.put(LayoutResources.equalizer_bar_wrapper, LAYOUT_EQUALIZERBARWRAPPER);
    bindingIds.put(LayoutResources.equalizer_layout, LAYOUT_EQUALIZERLAYOUT);
    bindingIds.put(LayoutResources.expandable_playbar, LAYOUT_EXPANDABLEPLAYBAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.imageutils.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.lifecycle.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, passing LayoutResources.equalizer_layout gives 3 and selects the
    // equalizer_layout case, while any id missing from the table gives 0 and falls through to
    // null.
    int localizedLayoutId = bindingIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views from
      // other modules' layouts never hit the missing-tag exception.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EQUALIZERBAR: {
          // A matching layout with the wrong tag throws rather than returning null, so a mismatch
          // fails loudly.
          if ("layout/equalizer_bar_0".equals(tag)) {
            return new EqualizerBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equalizer_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUALIZERBARWRAPPER: {
          if ("layout/equalizer_bar_wrapper_0".equals(tag)) {
            return new EqualizerBarWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equalizer_bar_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUALIZERLAYOUT: {
          if ("layout/equalizer_layout_0".equals(tag)) {
            return new EqualizerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equalizer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDABLEPLAYBAR: {
          if ("layout/expandable_playbar_0".equals(tag)) {
            // This binding's constructor takes a view array, so the single root is wrapped in a
            // one-element array.
            return new ExpandablePlaybarBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for expandable_playbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, which guards the views[0] read below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = bindingIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views go to the binding untested.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Only expandable_playbar is handled for several root views; the other three known layouts
        // reach no case here and return null.
        case  LAYOUT_EXPANDABLEPLAYBAR: {
          if ("layout/expandable_playbar_0".equals(tag)) {
            return new ExpandablePlaybarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for expandable_playbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Tags absent from LayoutIds.layoutIds return 0, the same value the library gets for a null
    // tag.
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BindingNames.namesById.get(localId);
    return tmpVal;
  }

}
