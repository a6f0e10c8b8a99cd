/*
 * Gives spinner code the pull-to-refresh states under the name RefreshState.
 */
package spinner

typealias RefreshState = refreshstate.SpinnerStyle
