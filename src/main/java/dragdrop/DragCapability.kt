/*
 * Contract with a single no-argument hasDrag call that returns nothing.
 */
package dragdrop

interface DragCapability {
  fun hasDrag()
}
