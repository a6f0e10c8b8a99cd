package com.telmezo.android.renvolix.section.ktv.user

/**
 * Collects followedDialog, passing each value to a FollowedCollector bound to this fragment.
 */
suspend fun KtvUserRoomDetailFragment.observeFollowedDialog(): Unit = viewModel.followedDialog.collect(FollowedCollector(this))
