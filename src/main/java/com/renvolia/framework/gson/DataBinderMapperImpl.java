/*
 * Data binding mapper that hands work to the base adapters mapper and resolves ids through the
 * BrNames and LayoutIds tables. Neither getDataBinder overload builds a binding: each runs a tag
 * check and then returns null.
 */
package com.renvolia.framework.gson;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{
	public static final SparseIntArray tagCounts = new SparseIntArray(0);

	@Override
	public final List<DataBinderMapper> collectDependencies()
	{
		final ArrayList<DataBinderMapper> mappers = new ArrayList<>(1);
		mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return mappers;
	}

	@Override
	public final String convertBrIdToString(final int id)
	{
		// SparseArray.get returns null for an absent key, so an unknown id yields null.
		return (String) BrNames.brNames.get(id);
	}

	@Override
	public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view,
			final int layoutId)
	{
		// SparseIntArray.get returns 0 for an absent key, so a layout with no count skips the
		// check, while a positive count with an untagged view throws.
		if (tagCounts.get(layoutId) > 0)
		{
			if (view.getTag() == null)
			{
				throw new RuntimeException("view must have a tag");
			}
		}

		return null;
	}

	@Override
	public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views,
			final int layoutId)
	{
		// A null or empty array returns here, before views[0] is read.
		if (views == null || views.length == 0)
		{
			return null;
		}

		if (tagCounts.get(layoutId) > 0)
		{
			if (views[0].getTag() == null)
			{
				throw new RuntimeException("view must have a tag");
			}
		}

		return null;
	}

	@Override
	public final int getLayoutId(final String tag)
	{
		// A null tag gives 0, and so does any tag missing from LayoutIds, because HashMap.get then
		// returns null.
		if (tag == null)
		{
			return 0;
		}

		final Integer tmpVal = (Integer) LayoutIds.layoutIds.get(tag);

		return tmpVal == null ? 0 : tmpVal;
	}
}
