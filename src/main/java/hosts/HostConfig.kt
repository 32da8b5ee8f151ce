/*
 * Holds a host name and timeout; the no-argument constructor fills in a placeholder name and a
 * timeout of 30.
 */
package hosts

class HostConfig {
    // region DATA
    var hostName: String
    var timeout: Int
    // endregion

    // region CONSTRUCTOR
    constructor() {
        this.hostName = "host.example"
        this.timeout = 30
    }

    constructor(hostName: String, timeout: Int) {
        this.hostName = hostName
        this.timeout = timeout
    }
    // endregion

    companion object
}
