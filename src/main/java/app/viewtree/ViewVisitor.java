/*
 * Callback for each view a traverse reaches, with the traversing snapshotter passed back.
 */
package app.viewtree;

import android.view.View;

import org.json.JSONObject;

public interface ViewVisitor {

  void visit(
      View view,
      ViewSnapshotter viewSnapshotter,
      JSONObject root,
      boolean isRootView);
}
