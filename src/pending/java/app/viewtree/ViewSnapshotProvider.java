/*
 * Wires one ViewTreeSnapshotter into a RootViewSnapshotter. Visitors started from the root
 * snapshotter therefore descend with the same tree snapshotter instance that this provider also
 * returns.
 */
package app.viewtree;

public class ViewSnapshotProvider {

  public final ViewTreeSnapshotter viewTreeSnapshotter;
  public final RootViewSnapshotter rootViewSnapshotter;

  public ViewSnapshotProvider() {
    viewTreeSnapshotter = new ViewTreeSnapshotter();
    rootViewSnapshotter = new RootViewSnapshotter(viewTreeSnapshotter);
  }

  public final ViewSnapshotter getViewTreeSnapshotter() {
    return viewTreeSnapshotter;
  }

  public final ViewSnapshotter getRootViewSnapshotter() {
    return rootViewSnapshotter;
  }
}
