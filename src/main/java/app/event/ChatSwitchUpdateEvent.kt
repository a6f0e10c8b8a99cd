/*
 * Immutable value holder for one ChatSwitchBean; two instances are equal when their beans are
 * equal.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.ChatSwitchBean

data class ChatSwitchUpdateEvent(val switch: ChatSwitchBean)
