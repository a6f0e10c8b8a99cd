/*
 * Sends a stored position to the firework UI, adding 10 dp, converted to whole pixels, to the
 * second coordinate.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.utils.dpIntToPxWithContext

internal class SocialGiftLocationUpdater(
	private val presenter: SocialPresenter,
	private val locationArray: IntArray
) {
	suspend fun update() {
		presenter.viewModel.fireWorkSession.fireworkUi().emitSize(
			locationArray[0],
			locationArray[1] + dpIntToPxWithContext(presenter.mViewBinding.root.context, 10).toInt(),
		)
	}
}
