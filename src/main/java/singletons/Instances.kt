/*
 * Declares no members; its empty companion lets extensions be called as Instances.name().
 */
package singletons

abstract class Instances {
    companion object
}
