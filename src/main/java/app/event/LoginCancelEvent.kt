/*
 * Value-compared holder of the rootActivity string given at construction.
 */
package app.event

data class LoginCancelEvent(val rootActivity: String)
