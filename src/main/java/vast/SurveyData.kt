package vast

/**
 * A <Survey> URL with its type.
 */
data class SurveyData @JvmOverloads constructor(
    var type: String? = null,
    var value: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
