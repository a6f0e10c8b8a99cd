package com.telmezo.android.renvolix.section.member

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.log.UmengLogger

/**
 * The petition rank rows' impressions (VipPetitionListFragment): the first time a song request's
 * row comes on screen it is logged ("request" / "song_show" with its id); the header row (adapter
 * position 0) is not.
 */
class RankChildAttachListener(
    private val recyclerView: RecyclerView,
    private val fragment: VipPetitionListFragment
) : RecyclerView.OnChildAttachStateChangeListener {

    private val shownIds = mutableSetOf<String>()

    override fun onChildViewAttachedToWindow(view: View) {
        val position = recyclerView.getChildAdapterPosition(view)
        if (position <= 0) return
        val id = fragment.categoryAdapter.data.getOrNull(position)?.songRequestId ?: return
        if (shownIds.add(id)) {
            UmengLogger.instance.logEvent("request", "song_show", mapOf("song_request_id" to id))
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
    }
}
