/*
 * Data-binding mapper for the Android Auto module, which binds one layout, the lock screen. A
 * layout resource id is first turned into an internal code through layoutCodes. getDataBinder then
 * checks the view's tag against that layout's expected tag and builds
 * AndroidAutoLockScreenBinding. getLayoutId and convertBrIdToString are lookups through
 * LayoutNames and BrNames, and collectDependencies returns seven further mappers.
 */
package com.renvolia.framework.androidauto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.AndroidAutoLockScreenBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
	public static final SparseIntArray layoutCodes;

	static {
		layoutCodes=new SparseIntArray(1);
		// Code 1 is the only case getDataBinder handles; unlisted resource ids read back as 0.
		layoutCodes.put(LayoutRes.activity_android_auto_lock_screen, 1);
	}

	public DataBinderMapperImpl() {
		super();
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
		int code = layoutCodes.get(i);
		// Zero means the id is not a layout of this module, so no binding is made here.
		if (code <= 0) {
			return null;
		}
		Object tag = view.getTag();
		if (tag == null) {
			throw new RuntimeException("view must have a tag");
		}else if (code == 1) {
			// Example: LayoutRes.activity_android_auto_lock_screen gives code 1, and a view tagged
			// layout/activity_android_auto_lock_screen_0 yields a new binding; any other non-null
			// tag throws.
			if ("layout/activity_android_auto_lock_screen_0".equals(tag)) {
				return new AndroidAutoLockScreenBinding(component, view);
			}
			throw new IllegalArgumentException("The tag for activity_android_auto_lock_screen is invalid. Received: " + tag);
		} else {
			return null;
		}
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
	// This overload never builds a binding: it returns null unless the first view of a known
	// layout has no tag, which throws.
	if (views == null || views.length == 0 || layoutCodes.get(i) <= 0 || views[0].getTag() != null) {
		return null;
	}
	throw new RuntimeException("view must have a tag");
	}

	@Override
	public final int getLayoutId(String tag) {
		if (tag == null) {
			return 0;
		} else {
			Integer layoutId = (Integer)LayoutNames.layoutNames.get(tag);
			return layoutId == null ? 0 : layoutId;
		}
	}

	@Override
	public final String convertBrIdToString(int i) {
		return (String)BrNames.brNames.get(i);
	}

	@Override
	public final List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> result= new ArrayList<>(7);
		result.add(new  androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
		result.add(new com.renvolia.framework.core.DataBinderMapperImpl());
		result.add(new com.renvolia.framework.debug.DataBinderMapperImpl());
		result.add(new com.renvolia.framework.imageutils.DataBinderMapperImpl());
		result.add(new com.renvolia.framework.mvvvm.DataBinderMapperImpl());
		result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
		return result;
	}
}
