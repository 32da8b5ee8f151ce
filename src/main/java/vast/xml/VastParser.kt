package vast.xml

/**
 * The name several element handlers use for [VastXmlParser].
 */
typealias VastParser = VastXmlParser
