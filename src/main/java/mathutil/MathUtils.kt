package mathutil

/** The bounds helpers under the name that some files import. */
typealias MathUtils = util.MathUtils
