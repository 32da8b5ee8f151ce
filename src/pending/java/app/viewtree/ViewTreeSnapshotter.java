/*
 * Measures a single view as its on-screen position and size. For a ViewGroup, traverse hands the
 * direct children to a visitor, optionally grouped by Z. The visitor receives this snapshotter, so
 * any further descent stays with it.
 */
package app.viewtree;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import viewutil.ViewJsonFactory;

public class ViewTreeSnapshotter implements ViewSnapshotter {

  /**
   * Reused by every snapshot call as the getLocationOnScreen target, so each call overwrites the
   * previous x and y.
   */
  public final int[] locationBuffer;

  public ViewTreeSnapshotter() {
    locationBuffer = new int[2];
  }

  @Override
  public final JSONObject snapshot(View view) {
    if (view == null) {
      return ViewJsonFactory.create(0, 0, 0, 0);
    }

    final int width = view.getWidth();
    final int height = view.getHeight();

    final int[] location = locationBuffer;
    view.getLocationOnScreen(location);
    return ViewJsonFactory.create(location[0], location[1], width, height);
  }

  @Override
  public final void traverse(View view, JSONObject root, ViewVisitor viewVisitor, boolean shouldOrderByZIndex, boolean isRootView) {
    // Views that are not ViewGroups have no children, so nothing is visited.
    if (view instanceof ViewGroup) {
      final ViewGroup viewGroup = (ViewGroup) view;
      if (shouldOrderByZIndex) {
        // Children sharing a Z go into one bucket in child order, and buckets are visited by
        // ascending Z. Example: children with Z [1, 0, 1] are visited as the second child, then
        // the first, then the third.
        final Map<Float, List<View>> zIndexMap = new HashMap<>();

        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
          final View child = viewGroup.getChildAt(i);
          List<View> children = zIndexMap.get(child.getZ());
          if (children == null) {
            children = new ArrayList<>();
            zIndexMap.put(child.getZ(), children);
          }
          children.add(child);
        }

        final List<Float> zIndices = new ArrayList<>(zIndexMap.keySet());
        Collections.sort(zIndices);

        for (float zIndex : zIndices) {
          for (View child : zIndexMap.get(zIndex)) {
            viewVisitor.visit(child, this, root, isRootView);
          }
        }
      } else {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
          viewVisitor.visit(viewGroup.getChildAt(i), this, root, isRootView);
        }
      }
    }
  }
}
