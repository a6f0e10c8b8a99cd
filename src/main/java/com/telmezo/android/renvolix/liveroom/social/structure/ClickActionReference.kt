/*
 * Wraps a SocialPresenter as an (Int, Int) -> Unit and passes both arguments unchanged to
 * clickAction.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

@JvmInline
internal value class ClickActionReference(private val receiver: SocialPresenter) :
    (Int, Int) -> Unit {
    override fun invoke(arg1: Int, arg2: Int) = receiver.clickAction(arg1, arg2)
}
