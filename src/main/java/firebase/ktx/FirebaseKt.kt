package firebase.ktx

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

/**
 * Returns an app that is already initialized; getInstance throws IllegalStateException for an
 * unknown name.
 */
fun Firebase.app(name: String): FirebaseApp = FirebaseApp.getInstance(name)

/**
 * Throws IllegalStateException if the default app hasn't been initialized yet.
 */
val Firebase.app: FirebaseApp get() = FirebaseApp.getInstance()

/** Returns the options of the default [FirebaseApp].  */
val Firebase.options: FirebaseOptions get() = Firebase.app.options

/**
 * Initializes a [FirebaseApp] instance using default settings.
 *
 * @return a configured [FirebaseApp] instance.
 * @see FirebaseApp.initializeApp
 */
fun Firebase.initialize(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)

/**
 * Initializes a [FirebaseApp] instance using custom [FirebaseOptions] and a specified name.
 *
 * @param context the application context.
 * @param options the [FirebaseOptions] containing your project configuration values.
 * @param name the name identifying the [FirebaseApp] instance.
 * @return a configured [FirebaseApp] instance.
 * @see FirebaseApp.initializeApp
 */
fun Firebase.initialize(context: Context, options: FirebaseOptions, name: String) : FirebaseApp?
        = FirebaseApp.initializeApp(context, options, name)

/**
 * Initializes a [FirebaseApp] instance using custom [FirebaseOptions] and the default app name.
 *
 * @param context the application context.
 * @param options the [FirebaseOptions] containing your project configuration values.
 * @return a configured [FirebaseApp] instance.
 * @see FirebaseApp.initializeApp
 */
fun Firebase.initialize(context: Context, options: FirebaseOptions) : FirebaseApp? =
    FirebaseApp.initializeApp(context, options, FirebaseApp.DEFAULT_APP_NAME)
