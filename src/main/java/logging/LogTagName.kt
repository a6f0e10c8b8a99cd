package logging

/** The tag to log under, as Logger2.tag(name) gives it. */
fun logTag(name: String): Logger2.LogTag = Logger2.tag(name)
