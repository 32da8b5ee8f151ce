package ie.dalmetix.base.service

// Parses text of the form "{key=value, key2=value2}" into a map
fun String.toStringMap(): Map<String, String> =
    replace("{", "").replace("}", "").split(", ").filter { it.isNotEmpty() }.associate {
        // An entry without "=" maps to an empty value. With "a=b=c"
        // "a" to "b=c" is kept, and a repeated key keeps its last value.
        val split = it.split("=", limit = 2)
        Pair(split[0], split.getOrElse(1) { "" })
    }
