/*
 * Turns each game-type string into layout changes: it shows or hides the game area, passes five
 * match flags to the presenter and sets the top activity block's aspect ratio.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import androidx.constraintlayout.widget.ConstraintSet
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.flow.FlowCollector

internal class GameTypeLayoutUpdater(
	private val presenter: SocialPresenter
) : FlowCollector<String?> {
	override suspend fun emit(value: String?) {
		applyGameType(value)
	}

	private suspend fun applyGameType(gameType: String?) {
		val top = presenter.topBinding
		// Null hides the area; an unrecognised non-null type keeps it visible with every flag
		// false.
		top.gameViewRoot.setVisibleOrGone(gameType != null)
		val isVelriLor = (gameType == "digital_bomb")
		val isTopicBoard = (gameType == "topic_board")
		val isEscapeShark = (gameType == "escape_shark")
		val isTruthOrDare = (gameType == "truth_or_dare")
		val isMatch = (gameType == "match")
		presenter.setGameVisibility(isVelriLor, isTopicBoard, isEscapeShark, isTruthOrDare, isMatch)

		// Cloning keeps the existing constraints; only topic_board gets 273:188, and all other
		// types, null included, get 273:230.
		val set = ConstraintSet()
		set.clone(presenter.topBinding.liveRoomTopRoot)
		if (isTopicBoard) {
			set.setDimensionRatio(R.id.topActivityRoot, "273:188")
		} else {
			set.setDimensionRatio(R.id.topActivityRoot, "273:230")
		}
		set.applyTo(presenter.topBinding.liveRoomTopRoot)
	}

}
