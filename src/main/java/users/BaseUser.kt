package users

import auth.model.User2

/**
 * A user record as it comes back from the user database: the same contract as [User2].
 */
typealias BaseUser = User2
