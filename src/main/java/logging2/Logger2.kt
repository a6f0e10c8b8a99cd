/*
 * Logging contract with four levels; only logError takes a nullable message and Throwable.
 */
package logging2

interface Logger2 {
  fun logError(tag: String, msg: String?, error: Throwable?)

  fun logWarning(tag: String, msg: String)

  fun logInfo(tag: String, msg: String)

  fun logDebug(tag: String, msg: String)
}
