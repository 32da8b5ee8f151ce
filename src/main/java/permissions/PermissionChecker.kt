package permissions

import android.content.Context
import app.ads.player.AppContextHolder
import permission.SelfPermissionChecker
import java.util.concurrent.ConcurrentHashMap

/**
 * Permission status as the SDK sees it: a status the integrator set for a permission wins,
 * otherwise whether the app holds it.
 */
object PermissionChecker {
    private val declaredStatus = ConcurrentHashMap<String, Boolean>()

    @JvmStatic
    fun setPermissionStatus(permission: String, permissionStatus: Boolean) {
        declaredStatus[permission] = permissionStatus
    }

    @JvmStatic
    fun getPermissionStatus(permission: String): Boolean {
        declaredStatus[permission]?.let { return it }
        val context = AppContextHolder.applicationContext ?: return false
        return checkSelfPermission(context, permission) == 0
    }

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        SelfPermissionChecker.checkSelfPermission(context, permission)

    /** Whether this process (or the one calling into it) holds [permission]: 0 granted, -1 not. */
    fun checkCallingOrSelfPermission(context: Context, permission: String): Int =
        context.checkCallingOrSelfPermission(permission)
}
