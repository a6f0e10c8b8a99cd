package com.telmezo.android.renvolix.section.playback.opt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.PlaybackBannerBinding

/**
 * The banner row under the playback header (playback_banner): it holds the MV it shows, and hands
 * clicks of its entries to the playback screen's listener.
 */
class PlaybackBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mViewBinding = PlaybackBannerBinding.inflate(LayoutInflater.from(context), this)

    private var currentMv: MV? = null

    fun setMv(mv: MV) {
        currentMv = mv
    }

    /** The playback screen's click listener, for the banner's wish-wall entry. */
    fun setMOnClickListener(listener: View.OnClickListener?) {
        mViewBinding.playbackToWishwall.setOnClickListener(listener)
    }
}
