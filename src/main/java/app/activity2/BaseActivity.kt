package app.activity2

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's base activity: an AppCompatActivity that sets the given layout as its content when
 * created (0 for none: the subclass binds its own).
 */
abstract class BaseActivity(contentLayoutId: Int) : AppCompatActivity(contentLayoutId)
