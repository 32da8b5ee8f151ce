package app.login.form

import app.ui5.ProgressView

/**
 * The activity that hosts the email sign-in fragment: the fragment hands its progress to it.
 */
interface LoginFragmentView : ProgressView
