/*
 * Gives rank.TabSwitchEvent the name v7.TabSwitchEvent; both denote one type.
 */
package v7

typealias TabSwitchEvent = rank.TabSwitchEvent
