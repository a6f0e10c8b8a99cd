/*
 * Singleton holding a logging switch fixed to false and one Logger2.
 */
package logging2

object Log2 {
  val isEnabled: Boolean = false

  val logger: Logger2 = BaseCoverRenderer()
}
