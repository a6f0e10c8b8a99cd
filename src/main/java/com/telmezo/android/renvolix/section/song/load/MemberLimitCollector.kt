/*
 * Flow collector that ignores each emitted member-limit value and asks the fragment to refresh its
 * member-limit mode.
 */
package com.telmezo.android.renvolix.section.song.load

import kotlinx.coroutines.flow.FlowCollector

	internal class MemberLimitCollector(
		private val fragment: SongLoadFragment
	) : FlowCollector<Int?> {
		override suspend fun emit(value: Int?) {
			fragment.updateMemberLimitMode()
		}
	}
