package app;

import app.resources.DataBindingIds;

/** Binding property ids the bindings read; the values are those of DataBindingIds. */
public class BR {
  public static final int _all = DataBindingIds._all;
  public static final int viewModel = DataBindingIds.viewModel;
}
