/*
 * Forgot-password screen that passes each navigation request to its view, cast to AuthNavigator,
 * and does nothing when no view is attached. init runs the base setup first, then asks the view to
 * load the forgot-password fragment.
 */
package app.auth2;

import app.navigation.BaseActivity;

public class ForgotPasswordActivity2 extends BaseActivity {

	@Override
	public final void init() {
		super.init();

		// The inherited view must implement AuthNavigator, or this cast throws.
		AuthNavigator navigator = (AuthNavigator) this.view;

		if (navigator != null) {
			navigator.loadForgotPasswordFragment();
		}
	}

	// ----------------------------------------------------------------------------------------------------------------
	// Navegación.
	// ----------------------------------------------------------------------------------------------------------------

	@Override
	public final void showHome() {
		AuthNavigator navigator = (AuthNavigator) this.view;

		if (navigator != null) {
			navigator.showHome();
		}
	}

	@Override
	public final void finish() {
		AuthNavigator navigator = (AuthNavigator) this.view;

		if (navigator != null) {
			navigator.finish();
		}
	}

	@Override
	public final void finishTask() {
		AuthNavigator navigator = (AuthNavigator) this.view;

		if (navigator != null) {
			navigator.finishTask();
		}
	}


	@Override
	public final boolean isTaskRoot() {
		AuthNavigator navigator = (AuthNavigator) this.view;

		if (navigator != null) {
			return navigator.isTaskRoot();
		}

		// With no view, the screen reports that it is not the task root.
		return false;
	}

}
