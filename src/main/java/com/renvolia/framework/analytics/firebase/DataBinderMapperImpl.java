/*
 * Data-binding mapper for a module that declares no bound layouts of its own. Its layout-code
 * table is empty, so both getDataBinder overloads return null. Tag lookups go to the Android Auto
 * layout table, and binding-id names go to a shared name table. collectDependencies names four
 * other mappers for the data-binding runtime to consult.
 */
package com.renvolia.framework.analytics.firebase;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.generated.BindingFieldNamesAll;
import com.renvolia.framework.androidauto.LayoutNames;

public class DataBinderMapperImpl extends DataBinderMapper {
	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
		// SparseIntArray.get yields 0 for a missing key, and the table is empty, so this test is
		// true for every i and the throw below is not reached.
		if (layoutCodes.get(i) <= 0 || view.getTag() != null) {
			return null;
		}
		throw new RuntimeException("view must have a tag");
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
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
			// An unknown tag maps to 0, the same value returned for null.
			Integer layoutId = (Integer)LayoutNames.layoutNames.get(tag);
			return layoutId == null ? 0 : layoutId;
		}
	}

	@Override
	public final String convertBrIdToString(int i) {
		return (String)BindingFieldNamesAll.bindingNames.get(i);
	}

	public static final SparseIntArray layoutCodes;

	static {
		layoutCodes=new SparseIntArray(0);
	}

	public DataBinderMapperImpl() {
		super();
	}

	@Override
	public final List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> result= new ArrayList<>(4);
		result.add(new  androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
		result.add(new com.renvolia.framework.debug.DataBinderMapperImpl());
		result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
		return result;
	}
}
