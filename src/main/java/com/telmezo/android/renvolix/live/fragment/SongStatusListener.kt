/*
 * Refreshes a song row's status when the row reports a change, logs the row's adapter position and
 * hands off to audience or anchor handling.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.live.adapter.holder.ChooseSongHolder
import functional.TriFunction
import logging.Logger

internal class SongStatusListener(
  private val fragment: ChooseSongTabFragment
) : TriFunction<Song, ChooseSongHolder, Boolean, Unit> {
  override fun invoke(song: Song, holder: ChooseSongHolder, isLowVersion: Boolean) {
    // This may be RecyclerView.NO_POSITION if the view has no current adapter position.
    val holderPosition = fragment.mViewBinding.commonRv.getChildAdapterPosition(holder.itemView)
    DebugLog.log(
      Logger.tag(fragment.TAG),
      "  song:${song.name} holder_position $holderPosition"
    )
    // The two role checks are independent, so a view model reporting both roles triggers both
    // updates.
    if (fragment.chooseViewModel.isAudience) {
      fragment.changeStatusForAudience(song, holderPosition)
    }
    if (fragment.chooseViewModel.isAnchor) {
      fragment.changeStatusForAnchor(song, holderPosition, isLowVersion)
    }
  }
}
