/*
 * Holds one refer string; plain class, so equality is by identity.
 */
package app.event

class ReferEvent(val refer: String)
