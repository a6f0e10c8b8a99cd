/*
 * Sends a paid gift by id, logging success for that id and ignoring failures.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal class PaidGiftSender(private val socialSession: SocialSession) : (Long) -> Unit {
    override fun invoke(id: Long) {
        socialSession.viewModel.sendPaidGift(id, null, null, PaidGiftSuccessLogger(id), EmptyErrorHandler)
    }
}
