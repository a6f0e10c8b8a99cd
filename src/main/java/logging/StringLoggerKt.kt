package logging

/** The tagged logger named by this string: "UploadManager".logger.error(...) logs under that tag. */
val String.logger: Logger2.LogTag
    get() = logTag(this)
