/*
 * Binds a recommended-event card inside a given root view. bind looks up the hint, cover and more
 * views, attaches the two click listeners, then sets the hint's visibility and loads the cover
 * image. A null root leaves all three fields null, so every later step in that call does nothing.
 */
package com.telmezo.android.renvolix.live.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.LiveRecommendEventSubBean
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import image.loadStaticImageWithDefaults

class LiveRecommendEventHolder {
    private var coverImage: RoundCornerImageView? = null
    private var newEventHint: TextView? = null
    private var moreButton: TextView? = null

    fun bind(
        root: ViewGroup?,
        moreClickListener: View.OnClickListener,
        coverClickListener: View.OnClickListener,
        showNewEventRecHint: Boolean,
        eventRecSubData: LiveRecommendEventSubBean?
    ) {
        // The lookups repeat on each call, so binding a different root points the fields at that
        // root's views.
        newEventHint = root?.findViewById(R.id.newEventHint)
        coverImage = root?.findViewById(R.id.coverImage)
        moreButton = root?.findViewById(R.id.moreButton)
        coverImage?.setOnClickListener(coverClickListener)
        moreButton?.setOnClickListener(moreClickListener)

        setNewEventHintVisible(showNewEventRecHint)
        bindCover(eventRecSubData?.icon)
    }

    private fun setNewEventHintVisible(show: Boolean) {
        newEventHint?.let {
            it.setVisibleOrGone(show)
        }
    }

    private fun bindCover(cover: ImageInfo?) {
        coverImage?.loadStaticImageWithDefaults(cover, 2)
    }
}
