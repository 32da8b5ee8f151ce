/*
 * Shared map from layout tags to ids, read by DataBinderMapperImpl.getLayoutId.
 */
package com.renvolia.framework.gson;

import java.util.HashMap;

public abstract class LayoutIds
{
	public final static HashMap layoutIds = new HashMap(0);
}
