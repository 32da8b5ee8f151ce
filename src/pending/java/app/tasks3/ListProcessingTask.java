/*
 * Hands a list of items to ListProcessor at background priority, along with the application
 * context and preference store.
 */
package app.tasks3;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.processing.ListProcessor;

import java.util.ArrayList;
import java.util.List;

public final class ListProcessingTask implements Runnable {
   public final Context context;
   public final PreferenceStore store;
   public final List items;

   public ListProcessingTask(Context context, PreferenceStore store, List items) {
      this.context = context;
      this.store = store;
      this.items = items;
   }

   @Override
   public final void run() {
      android.os.Process.setThreadPriority(10);
      // The new ArrayList is a shallow copy, so changes the processor makes to its list never
      // reach the list held by this task.
      ListProcessor.process(this.context.getApplicationContext(), this.store, new ArrayList<>(this.items));
   }
}
