package users

import auth.model.User2

/**
 * The user a pending sign-in fills in once it completes: the same contract as [User2].
 */
typealias UserDataStore = User2
