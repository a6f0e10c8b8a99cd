/*
 * Immutable data holder with one bindMobile flag; equality compares that flag.
 */
package app.event

data class AccountMobileAuthEvent(val bindMobile: Boolean)
