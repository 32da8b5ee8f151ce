package app.auth2;

import app.navigation.ActivityNavigator;

/**
 * Navigation contract for the auth screens; it adds only the forgot-password fragment loader to
 * ActivityNavigator.
 */
public interface AuthNavigator extends ActivityNavigator {

	@Override
	void finish();

	@Override
	void finishTask();

	@Override
	boolean isTaskRoot();

	/**
	 * Carga el fragmento para la recuperación de contraseñas.
	 */
	void loadForgotPasswordFragment();

	@Override
	void showHome();

}
