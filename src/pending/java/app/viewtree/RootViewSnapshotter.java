/*
 * Builds a snapshot whose children are the distinct root views of visible tracked views, visited
 * bottom to top by Z. snapshot ignores its argument and returns a zero-size node carrying root
 * info. traverse ignores its view and ordering flag, and hands each root view to the visitor
 * together with the wrapped snapshotter, so descent below the roots uses that snapshotter. When no
 * registry instance exists, nothing is visited.
 */
package app.viewtree;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import registry.ViewTrackerRegistry;

import tracking.TrackedView;

import viewutil.ViewJsonFactory;
import viewutil.ViewUtils;
import viewutil.ViewVisibility;

public class RootViewSnapshotter implements ViewSnapshotter {

  public final ViewSnapshotter viewSnapshotter;

  public RootViewSnapshotter(ViewSnapshotter viewSnapshotter) {
    this.viewSnapshotter = viewSnapshotter;
  }

  @Override
  public final JSONObject snapshot(View view) {
    final JSONObject fakeRoot = ViewJsonFactory.create(0, 0, 0, 0);
    ViewJsonFactory.putRootInfo(fakeRoot, ViewUtils.getRootInfo());
    return fakeRoot;
  }

  @Override
  public final void traverse(View view, JSONObject root, ViewVisitor viewVisitor, boolean shouldOrderByZIndex, boolean isRootView) {
    final List<View> rootViews = new ArrayList<>();

    final ViewTrackerRegistry viewTrackerRegistry = ViewTrackerRegistry.instance;
    if (viewTrackerRegistry != null) {
      final Collection<TrackedView> trackedViews = Collections.unmodifiableCollection(viewTrackerRegistry.trackedViews);
      // Identity keys make each root view count once, even when several tracked views share it,
      // regardless of equals.
      final Map<View, View> rootViewSet = new IdentityHashMap<>(trackedViews.size() * 2 + 3);
      for (TrackedView trackedView : trackedViews) {
        final View child = trackedView.getView();

        if (child != null && ViewVisibility.isVisible(child)) {
          final View rootView = child.getRootView();
          if (rootView != null && !rootViewSet.containsKey(rootView)) {
            rootViewSet.put(rootView, rootView);

            // insert so that the list stays ordered by z
            final float z = rootView.getZ();
            // Insertion from the end with strict > places a root with equal Z after existing ones.
            // Example: with Z [0, 2] and a new Z of 1, insert moves from 2 to 1, giving [0, 1, 2].
            int insert = rootViews.size();
            while (insert > 0 && rootViews.get(insert - 1).getZ() > z) {
              --insert;
            }
            rootViews.add(insert, rootView);
          }
        }
      }
    }

    for (View rootView : rootViews) {
      viewVisitor.visit(rootView, viewSnapshotter, root, isRootView);
    }
  }
}
