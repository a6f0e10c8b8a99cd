package logging

/** Logger2 under the name some files import it by: TagLogger.tag(name) gives the tag to log under. */
typealias TagLogger = Logger2
