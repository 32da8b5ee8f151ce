package ie.dalmetix.base.service

// Parses text of the form "{key=value, key2=value2}" into a map
fun String.toStringMap(): Map<String, String> =
    replace("{", "").replace("}", "").split(", ").associate {
        // Each entry must contain "="; an entry without one makes split[1] throw. With "a=b=c"
        // only "a" to "b" is kept, and a repeated key keeps its last value.
        val split = it.split("=")
        Pair(split[0], split[1])
    }
