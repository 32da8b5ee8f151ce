package app.resources;

/** Binding property ids the bindings of this package read; the values are those of DataBindingIds. */
public class BR {
  public static final int _all = DataBindingIds._all;
  public static final int viewModel = DataBindingIds.viewModel;
}
