/*
 * Holds one source string; plain class, so equality is by identity.
 */
package app.event

class SourceEvent(val source: String)
