/*
 * Holds an effect's numeric id alongside its display name as one value.
 */
package demo

data class Effect(val id: Int, val name: String)
