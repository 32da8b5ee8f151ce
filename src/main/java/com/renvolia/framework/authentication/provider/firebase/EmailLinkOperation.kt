package com.renvolia.framework.authentication.provider.firebase

/**
 * What an emailed sign-in link completes when it opens the app; its name is stored with the email
 * the link was sent to.
 */
enum class EmailLinkOperation(private val operationName: String) {
    LOGIN_SIGNUP("LoginSignUp"),
    DELETE_USER("DeleteUser");

    fun getOperationName(): String = operationName
}
