/*
 * Wraps ChatFragment.setAvatarOnItemClickListener as a two-argument function value bound to one
 * fragment, so an adapter can call it with an avatar action and its position.
 */
package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.avatar.entity.ChatAvatarAction
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference

/**
 * @see [com.telmezo.android.renvolix.section.chat.ChatFragment.setAvatarOnItemClickListener]
 *
 */
internal class ChatAvatarItemClickReference(
    receiver: ChatFragment
) : FunctionReference(2, receiver, ChatFragment::class.java, "setAvatarOnItemClickListener", "setAvatarOnItemClickListener(Lcom/telmezo/android/renvolix/avatar/entity/ChatAvatarAction;I)V", 0),
    Function2<ChatAvatarAction, Int, Unit> {
    /**
     * Forwards both arguments unchanged to the bound fragment; the receiver cast holds because the
     * constructor only accepts a ChatFragment.
     */
    override fun invoke(
        action: ChatAvatarAction,
        pos: Int
    ) {
        (receiver as ChatFragment).setAvatarOnItemClickListener(action, pos)
    }
}
