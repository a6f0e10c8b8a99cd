/*
 * Marker interface whose nested object Singleton is its one shared instance.
 */
package app.singleton

interface SingletonHolder {

    object Singleton : SingletonHolder
}
