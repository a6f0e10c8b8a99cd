package com.telmezo.android.renvolix.section.ktv.user

/**
 * Collects unfollowDialog, passing each user to an UnfollowCollector bound to this fragment.
 */
suspend fun KtvUserRoomDetailFragment.observeUnfollowDialog(): Unit = viewModel.unfollowDialog.collect(UnfollowCollector(this))
