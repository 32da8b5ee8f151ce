package app.download

/**
 * Configuration to 'setup' the download manager
 */
open class DownloadManagerConfig {
    constructor()

    /**
     * The mask argument is accepted but not stored.
     */
    constructor(mask: Int)

    companion object
}
