/*
 * Suspending shortcut that fetches the event banner list through the activity's view model.
 */
package com.telmezo.android.renvolix.section.ktv.create

private suspend fun CreateKtvActivity.fetchBannerList() = viewModel.getEventBannerList()
