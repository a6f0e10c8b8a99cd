/*
 * Gives refresh.RefreshEvent the name v7.RefreshEvent; both denote one type.
 */
package v7

typealias RefreshEvent = refresh.RefreshEvent
