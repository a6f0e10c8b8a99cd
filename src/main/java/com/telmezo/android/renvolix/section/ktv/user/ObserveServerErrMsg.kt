package com.telmezo.android.renvolix.section.ktv.user

/**
 * Collects serverErrMsg, passing each throwable to a ServerErrorCollector bound to this fragment.
 */
suspend fun KtvUserRoomDetailFragment.observeServerErrMsg(): Unit = viewModel.serverErrMsg.collect(ServerErrorCollector(this))
