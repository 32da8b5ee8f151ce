/*
 * Measures a view into JSON with snapshot, and with traverse hands selected views to a
 * ViewVisitor.
 */
package app.viewtree;

import android.view.View;

import org.json.JSONObject;

public interface ViewSnapshotter {

  JSONObject snapshot(View view);

  void traverse(
      View view,
      JSONObject root,
      ViewVisitor viewVisitor,
      boolean shouldOrderByZIndex,
      boolean isRootView);
}
