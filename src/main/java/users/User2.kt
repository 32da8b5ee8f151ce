package users

/**
 * The user contract as the account screens name it: [auth.model.User2].
 */
typealias User2 = auth.model.User2
