/*
 * Fixed table mapping binding id 0 to the name _all.
 */
package com.renvolia.framework.gson;

import android.util.SparseArray;

public abstract class BrNames
{
	public final static SparseArray brNames = new SparseArray<>(1);

	static
	{
		brNames.put(0, "_all");
	}
}
