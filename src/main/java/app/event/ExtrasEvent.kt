/*
 * Wraps an optional read-only string map; the map reference is stored as given.
 */
package app.event

class ExtrasEvent(val extras: Map<String, String>?)
