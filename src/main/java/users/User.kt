package users

import auth.model.User2

/**
 * The signed-in user as the sign-in code names it; the user contract stands as auth.model.User2,
 * which AuthPresenterBase and the AuthManager interface already take.
 */
typealias User = User2
