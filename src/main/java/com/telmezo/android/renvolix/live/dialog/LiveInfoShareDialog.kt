/*
 * One field holds the chosen channel. setDefaultChannel presets it, select toggles it, and
 * updateIcons redraws all three icons from it, so at most one icon shows as selected. Each tap
 * reports the new value and closes the sheet at once.
 */
package com.telmezo.android.renvolix.live.dialog

import android.app.Activity
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogLiveInfoBottomShareBinding

/**
 * Bottom sheet on the live-info page that picks the channel the new live is shared to when it
 * starts: Facebook (1), Twitter (2) or Line (4), the platform numbers ShareManager uses. Tapping
 * the selected channel again clears it (0, no share). The choice goes to [ShareListener.clickChannel].
 */
class LiveInfoShareDialog(
    activity: Activity,
    private val listener: ShareListener
) : BottomSheetDialog(activity) {

    interface ShareListener {
        fun clickChannel(channel: Int)
    }

    /**
     * Inflated when the dialog is constructed, so setDefaultChannel can update the icons even
     * before onCreate runs.
     */
    private val binding = DialogLiveInfoBottomShareBinding.inflate(layoutInflater)

    /**
     * 0 means no channel. A value other than 1, 2 or 4 leaves all three icons unselected.
     */
    private var channel = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivLiveShareLeft.setOnClickListener { select(CHANNEL_FACEBOOK) }
        binding.ivLiveShareMiddle.setOnClickListener { select(CHANNEL_TWITTER) }
        binding.ivLiveShareRight.setOnClickListener { select(CHANNEL_LINE) }
        updateIcons()
    }

    fun setDefaultChannel(channel: Int) {
        this.channel = channel
        updateIcons()
    }

    private fun select(target: Int) {
        // Example: with channel 2, tapping Twitter clears it to 0, while tapping Line sets it to
        // 4.
        channel = if (channel == target) 0 else target
        updateIcons()
        // The listener gets the value after the toggle, so a cleared choice arrives as 0.
        listener.clickChannel(channel)
        dismiss()
    }

    private fun updateIcons() {
        binding.ivLiveShareLeft.setImageResource(
            if (channel == CHANNEL_FACEBOOK) R.drawable.icon_live_share_fb_select else R.drawable.icon_live_share_fb_unselect
        )
        binding.ivLiveShareMiddle.setImageResource(
            if (channel == CHANNEL_TWITTER) R.drawable.icon_live_share_tw_select else R.drawable.icon_live_share_tw_unselect
        )
        binding.ivLiveShareRight.setImageResource(
            if (channel == CHANNEL_LINE) R.drawable.icon_live_share_line_select else R.drawable.icon_live_share_line_unselect
        )
    }

    companion object {
        private const val CHANNEL_FACEBOOK = 1
        private const val CHANNEL_TWITTER = 2
        private const val CHANNEL_LINE = 4
    }
}
