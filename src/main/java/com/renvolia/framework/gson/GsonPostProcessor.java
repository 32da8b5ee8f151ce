/*
 * Callback contract with one no-argument hook that returns nothing.
 */
package com.renvolia.framework.gson;

public interface GsonPostProcessor
{
	void gsonPostProcess();
}
