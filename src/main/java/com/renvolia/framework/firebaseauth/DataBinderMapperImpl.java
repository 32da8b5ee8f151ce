/*
 * Turns an inflated root view, or an array of root views, into the binding object for one of
 * thirteen layouts. getDataBinder maps the layout resource id through bindingIds to a case number
 * from 1 to 13. It then requires the root's tag to equal that layout's "layout/<name>_0" string
 * before constructing the binding, and throws IllegalArgumentException on any other tag. Unmapped
 * ids return null, and the array overload builds only afb_activity_template. getLayoutId and
 * convertBrIdToString resolve names through LayoutNameMap and BrStrings.
 */
package com.renvolia.framework.firebaseauth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.afb.databinding.AfbAccountCreateBindingImpl;
import app.afb.databinding.AfbActivityTemplateBindingImpl;
import app.afb.databinding.AfbAlmostDoneBindingImpl;
import app.afb.databinding.AfbEmailVerifBindingImpl;
import app.afb.databinding.AfbForgotPasswordBindingImpl;
import app.afb.databinding.AfbLoginSignUpBindingImpl;
import app.afb.databinding.ActivityAfbPasswordBindingImpl;
import app.afb.databinding.FragmentAfbAccountCreateBindingImpl;
import app.afb.databinding.FragmentAfbAlmostDoneBindingImpl;
import app.afb.databinding.FragmentAfbEmailVerifBindingImpl;
import app.afb.databinding.FragmentAfbForgotPasswordBindingImpl;
import app.afb.databinding.FragmentAfbLoginSignUpBindingImpl;
import app.afb.databinding.FragmentPasswordBinding;
import app.resources2.BrStrings;
import app.resources2.LayoutNameMap;
import app.resources2.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a case number. For example, LayoutIds.fragment_afb_email_verif
   * maps to 10, and a root tagged "layout/fragment_afb_email_verif_0" then yields a
   * FragmentAfbEmailVerifBindingImpl. The capacity of 13 matches the puts below.
   */
  public static final SparseIntArray bindingIds = new SparseIntArray(13);
  static {
    // Case numbers must stay in step with the switch cases in getDataBinder; a layout put here
    // without a matching case falls through to null.
    bindingIds.put(LayoutIds.activity_afb_account_create, 1);
    bindingIds.put(LayoutIds.activity_afb_almost_done, 2);
    bindingIds.put(LayoutIds.activity_afb_email_verif, 3);
    bindingIds.put(LayoutIds.activity_afb_forgot_password, 4);
    bindingIds.put(LayoutIds.activity_afb_login_sign_up, 5);
    bindingIds.put(LayoutIds.activity_afb_password, 6);
    bindingIds.put(LayoutIds.afb_activity_template, 7);
    bindingIds.put(LayoutIds.fragment_afb_account_create, 8);
    bindingIds.put(LayoutIds.fragment_afb_almost_done, 9);
    bindingIds.put(LayoutIds.fragment_afb_email_verif, 10);
    bindingIds.put(LayoutIds.fragment_afb_forgot_password, 11);
    bindingIds.put(LayoutIds.fragment_afb_login_sign_up, 12);
    bindingIds.put(LayoutIds.fragment_afb_password, 13);
  }

  public DataBinderMapperImpl() {
    super();
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 holds the single dependency; unlike the feed mappers, the base and utils module
    // mappers are not listed.
    List<DataBinderMapper> deps = new ArrayList<DataBinderMapper>(1);
    deps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return deps;
  }
  @Override
  public final String convertBrIdToString(int id) {
    // Returns whatever BrStrings.names stores for the id, cast to String.
    return (String) BrStrings.names.get(id);
  }
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray gives 0 for an absent id, so unknown layouts skip the tag check and the
    // switch and return null.
    int localizedLayoutId = bindingIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for mapped ids, so views of unknown layouts may be untagged.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on its literal, so the tag must be exactly that string; a mismatch
      // throws with the received tag in the message rather than falling through to another case.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_afb_account_create_0".equals(tag)) {
            return new AfbAccountCreateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_afb_account_create is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_afb_almost_done_0".equals(tag)) {
            return new AfbAlmostDoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_afb_almost_done is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_afb_email_verif_0".equals(tag)) {
            return new AfbEmailVerifBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_afb_email_verif is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_afb_forgot_password_0".equals(tag)) {
            return new AfbForgotPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_afb_forgot_password is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_afb_login_sign_up_0".equals(tag)) {
            return new AfbLoginSignUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_afb_login_sign_up is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_afb_password_0".equals(tag)) {
            return new ActivityAfbPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_afb_password is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/afb_activity_template_0".equals(tag)) {
            // This layout's binding constructor takes an array, so the single root is wrapped; the
            // View[] overload below builds the same binding from an existing array.
            return new AfbActivityTemplateBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for afb_activity_template is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_afb_account_create_0".equals(tag)) {
            return new FragmentAfbAccountCreateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_afb_account_create is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_afb_almost_done_0".equals(tag)) {
            return new FragmentAfbAlmostDoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_afb_almost_done is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_afb_email_verif_0".equals(tag)) {
            return new FragmentAfbEmailVerifBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_afb_email_verif is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_afb_forgot_password_0".equals(tag)) {
            return new FragmentAfbForgotPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_afb_forgot_password is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_afb_login_sign_up_0".equals(tag)) {
            return new FragmentAfbLoginSignUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_afb_login_sign_up is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_afb_password_0".equals(tag)) {
            return new FragmentPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_afb_password is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is unmapped or maps outside 1 to 13, since each case either returns
    // or throws.
    return null;
  }
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same result as a null tag.
    Integer tmpVal = (Integer) LayoutNameMap.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Guards view[0] below against a null or empty array.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = bindingIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other views in the array are not inspected here.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only case 7 is handled, so an array for any other mapped layout passes the tag check and
      // then returns null.
      switch(localizedLayoutId) {
        case  7: {
          if ("layout/afb_activity_template_0".equals(tag)) {
            return new AfbActivityTemplateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for afb_activity_template is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
