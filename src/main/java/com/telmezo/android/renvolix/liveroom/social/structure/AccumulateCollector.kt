/*
 * Forwards each accumulate-gift value emitted by a flow straight to the presenter's accumulate
 * view; null is passed through unchanged, so updateView must accept it.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.liveroom.social.structure.view.AccumulateGiftData
import kotlinx.coroutines.flow.FlowCollector

internal class AccumulateCollector(
	private val presenter: SocialPresenter
) : FlowCollector<AccumulateGiftData?> {
	override suspend fun emit(value: AccumulateGiftData?) {
		updateAccumulateView(value)
	}

	private suspend fun updateAccumulateView(data: AccumulateGiftData?) {
		presenter.mViewBinding.socialAccumulateView.updateView(data)
	}

}
