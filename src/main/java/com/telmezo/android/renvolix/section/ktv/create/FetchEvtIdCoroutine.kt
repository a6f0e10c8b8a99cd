/*
 * Suspending shortcut that fetches the current event id through the activity's view model.
 */
package com.telmezo.android.renvolix.section.ktv.create

private suspend fun CreateKtvActivity.fetchEvtId() = viewModel.getCurrentEvtId()
