/*
 * Gives the lyric container a framed background and logs an analytics event when dragging starts,
 * then clears the background when dragging ends.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.LayoutRecordNormalLyricContainerBinding
import com.telmezo.android.renvolix.widget.DragContainer

class LyricDragListener(private val binding: LayoutRecordNormalLyricContainerBinding) : DragContainer.DragStateListener {

    override fun onDragStart() {
        binding.viewLyricContainer.setBackgroundResource(R.drawable.shape_rect_solid_292929_stroke_797979_rrad8)
        UmengLogger.logEvent("sing_video", "drag_lyrics")
    }

    override fun onDragEnd() {
        // Resource id 0 removes the background rather than loading a drawable.
        binding.viewLyricContainer.setBackgroundResource(0)
    }

}
