/*
 * Pairs an installation fid with an auth token; toString prints both values in full.
 */
package app.firebase

data class InstallationCredentials(val fid: String?, val authToken: String?) {
    override fun toString(): String = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
