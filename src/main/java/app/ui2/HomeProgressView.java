/*
 * Progress view for the home flow, adding a step that shows the almost-done state for a given
 * user.
 */
package app.ui2;

import app.ui.ProgressView;
import auth.model.User2;

public interface HomeProgressView extends ProgressView {
   @Override
   void finish();

   @Override
   void finishTask();

   @Override
   void inProgress(boolean finish);

   void showAlmostDone(User2 user);

   @Override
   void showHome();
}
