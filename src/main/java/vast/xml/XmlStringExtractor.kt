package vast.xml

class XmlStringExtractor {
    // Cuts from the last '<' found before [position] up to [index]; null when the bounds do not fit.
    fun obtainXmlString(initialXmlString: String, position: Int?, index: Int): String? {
        return position?.let { position ->
            try {
                // The start uses only the text before position - 1; index - 1 is an exclusive end,
                // so with no '<' found (-1) this throws and yields null.
                initialXmlString.substring(
                    initialXmlString.substring(0, position - 1).lastIndexOf('<'),
                    index - 1
                )
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        }
    }

    companion object {
        @JvmField
        val defaultInstance = XmlStringExtractor()
    }
}
