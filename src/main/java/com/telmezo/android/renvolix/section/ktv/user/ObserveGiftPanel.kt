package com.telmezo.android.renvolix.section.ktv.user

/**
 * Collects giftPanel, passing each triple to a GiftPanelCollector bound to this fragment.
 */
suspend fun KtvUserRoomDetailFragment.observeGiftPanel(): Unit = viewModel.giftPanel.collect(GiftPanelCollector(this))
