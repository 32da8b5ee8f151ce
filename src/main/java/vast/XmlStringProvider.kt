package vast

/**
 * Implementations supply the XML document as one string.
 * (Kotlin form of XmlStringProvider.java, whose getter-only shape the VAST models, overriding
 * it as a property, cannot implement.)
 */
interface XmlStringProvider {
    val xmlString: String?
}
