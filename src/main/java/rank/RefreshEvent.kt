/*
 * Lets rank code use refresh.RefreshEvent under this package's name.
 */
package rank

typealias RefreshEvent = refresh.RefreshEvent
