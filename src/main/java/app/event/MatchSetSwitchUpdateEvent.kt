/*
 * Immutable value wrapper around one MatchSetSwitchBean; instances are equal when the beans are
 * equal.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.MatchSetSwitchBean

data class MatchSetSwitchUpdateEvent(val switch: MatchSetSwitchBean)
