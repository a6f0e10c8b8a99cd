/*
 * Holds no data; as a plain class, each instance equals only itself.
 */
package app.event

class EmptyEvent()
