/*
 * Lets a fragment take a back press; returning true means it was handled.
 */
package app.backpress

interface BackPressable {

    fun onBackPressed(): Boolean
}
