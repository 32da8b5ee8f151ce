package authentication

/**
 * The provider that co.AuthManager hands each account call to; its contract stands as
 * app.settings.AuthManager, which app.auth5.AuthConfig holds as authenticationProvider.
 */
typealias AuthProvider = app.settings.AuthManager
