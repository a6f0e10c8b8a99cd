/*
 * Refreshes the song-loading screen's chorus selectors, HQ or duet download area and feedback
 * entry from state held in viewModel. Chorus updates go through two nullable bindings, so each
 * update is skipped while its binding is null. The header and bottom selectors each take an
 * integer mode and map it in a when block to backgrounds or start drawables, text colors and
 * typefaces. The color fields are shared by both chorus methods, which use Color.WHITE for any
 * color still null. updateDownloadBtn branches on the song's HQ flag, the member limit and the mix
 * type, and either fills the HQ switch, size tip and marquee or hides them and schedules
 * refreshDownloadBtn.
 */
package com.telmezo.android.renvolix.section.song.load

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivitySongLoadBinding
import com.telmezo.android.renvolix.databinding.ItemSongLoadChorusBinding
import com.telmezo.android.renvolix.databinding.LayoutSongLoadChorusContaienrBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.feedback.FeedbackActivity
import com.telmezo.android.renvolix.section.me.feedback.RealFeedbackActivity
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.MyMarqueeView

class SongLoadFragment : KaraFragment<ActivitySongLoadBinding>() , SongLoadAdapter.TeachSingClickListener {

    companion object

    /**
     * Only read by updateChorusContainer: when true, the bottom chorus mode row stays hidden even
     * while singing chorus.
     */
    private var noVocal : Boolean = false

    /**
     * Every access uses ?., so chorus updates do nothing while these bindings are null.
     */
    private var mViewStubContainerBinding : LayoutSongLoadChorusContaienrBinding? = null
    private var mViewStubChorusBinding : ItemSongLoadChorusBinding? = null

    /**
     * These start as null. Both chorus methods fall back to Color.WHITE for a null color, so until
     * they are assigned every label renders white.
     */
    private var color_white : Int? = null
    private var color_whiteA50 : Int? = null
    private var color_4BBDFE : Int ? = null
    private var color_F36CFF : Int ? = null
    private var color_37D7A6 : Int ? = null


    /**
     * Shows the bottom mode row only when singing chorus with noVocal false. For example,
     * singChorus() true and noVocal true hides it. The "mine" header shows only for chorus with
     * mChorusSingType equal to 3.
     */
    private fun updateChorusContainer() {
        mViewStubContainerBinding?.chorusSelectBottomMode?.run {
            if (viewModel.singChorus()) {
                setVisibleOrGone(!noVocal)
            } else {
                setVisibleOrGone(false)
            }
        }
        mViewStubChorusBinding?.chorusSelectHeaderMine?.run {
            if (viewModel.singChorus() && viewModel.mChorusSingType.value == 3) {
                setVisibleOrGone(true)
                // songLrcReset follows the header's visibility, but it is set inside this run
                // block. If mViewStubChorusBinding is null, it keeps whatever visibility it had
                // before.
                mViewBinding.songLrcReset.setVisibleOrGone(true)
            } else {
                setVisibleOrGone(false)
                mViewBinding.songLrcReset.setVisibleOrGone(false)
            }
        }
    }

    /**
     * Mode 0 highlights "mine" with the F36CFF color and mode 1 highlights "our" with 37D7A6. Any
     * other value, such as 2, gives both the normal background and leaves the text colors at their
     * white defaults.
     */
    private fun updateChorusHeader(chorusAutoSingType: Int) {
        val bg_MineResId : Int
        val bg_OurResId : Int

        // Starting these at color_white lets the else branch leave them unassigned while both
        // labels still come out white.
        var textColor_mine = color_white
        var textColor_our = color_white

        when(chorusAutoSingType) {
            0 -> {
                bg_MineResId = R.drawable.selector_chorus_mine_selected
                bg_OurResId = R.drawable.selector_chorus_normal

                textColor_mine = color_F36CFF
                textColor_our = color_white
            }
            1 -> {
                bg_MineResId = R.drawable.selector_chorus_normal
                bg_OurResId = R.drawable.selector_chorus_our_selected

                textColor_mine = color_white
                textColor_our = color_37D7A6
            }
            else -> {
                bg_MineResId = R.drawable.selector_chorus_normal
                bg_OurResId = R.drawable.selector_chorus_normal
            }
        }

        mViewStubChorusBinding?.chorusSelectMine?.setBackgroundRes(bg_MineResId)
        mViewStubChorusBinding?.chorusSelectOur?.setBackgroundRes(bg_OurResId)

        // The ?: applies when the chosen color field has not been set yet.
        mViewStubChorusBinding?.chorusSelectMine?.textColor = textColor_mine ?: Color.WHITE
        mViewStubChorusBinding?.chorusSelectOur?.textColor = textColor_our ?: Color.WHITE

    }

    /**
     * Modes 1, 2 and 3 select red ("mine"), blue ("our") and auto. The selected entry gets a bold
     * typeface, its own drawable and an accent color. The other two get the default typeface,
     * chorus_normal and the 50% white color. Any other value, including 0, leaves all three
     * unselected.
     */
    private fun updateChorusBottom(chorusType: Int) {
        val textColor_Mine : Int?
        val textColor_Our : Int?
        val textColor_Auto : Int?

        val drawableRes_Mine : Int
        val drawableRes_Our : Int
        val drawableRes_Auto : Int

        val typeface_mine : Typeface
        val typeface_our : Typeface
        val typeface_auto : Typeface

        // These are the platform's shared Typeface constants, so assigning them creates no new
        // objects.
        val defaultTypeFace = Typeface.DEFAULT
        val boldTypeface = Typeface.DEFAULT_BOLD

        when(chorusType) {
            1 -> {
                typeface_mine = boldTypeface
                typeface_our = defaultTypeFace
                typeface_auto = defaultTypeFace

                drawableRes_Mine = R.drawable.chorus_mine
                drawableRes_Our = R.drawable.chorus_normal
                drawableRes_Auto = R.drawable.chorus_normal

                textColor_Mine = color_F36CFF
                textColor_Our = color_whiteA50
                textColor_Auto = color_whiteA50
            }
            2 -> {
                typeface_mine = defaultTypeFace
                typeface_our = boldTypeface
                typeface_auto = defaultTypeFace

                drawableRes_Mine = R.drawable.chorus_normal
                drawableRes_Our = R.drawable.chorus_our
                drawableRes_Auto = R.drawable.chorus_normal

                textColor_Mine = color_whiteA50
                textColor_Our = color_4BBDFE
                textColor_Auto = color_whiteA50
            }
            3 ->{
                typeface_mine = defaultTypeFace
                typeface_our = defaultTypeFace
                typeface_auto = boldTypeface

                drawableRes_Mine = R.drawable.chorus_normal
                drawableRes_Our = R.drawable.chorus_normal
                drawableRes_Auto = R.drawable.chorus_auto

                textColor_Mine = color_whiteA50
                textColor_Our = color_whiteA50
                textColor_Auto = color_white
            }
            else -> {
                typeface_mine = defaultTypeFace
                typeface_our = defaultTypeFace
                typeface_auto = defaultTypeFace

                drawableRes_Mine = R.drawable.chorus_normal
                drawableRes_Our = R.drawable.chorus_normal
                drawableRes_Auto = R.drawable.chorus_normal

                textColor_Mine = color_whiteA50
                textColor_Our = color_whiteA50
                textColor_Auto = color_whiteA50
            }
        }

        // The drawable is placed on the start (left) side. The zeros clear the top, end and bottom
        // drawables.
        mViewStubContainerBinding?.chorusSelectRed?.run {
            textColor = textColor_Mine ?: Color.WHITE
            setCompoundDrawablesWithIntrinsicBounds(drawableRes_Mine, 0, 0, 0)
            typeface = typeface_mine
        }

        mViewStubContainerBinding?.chorusSelectBlue?.run {
            textColor = textColor_Our ?: Color.WHITE
            setCompoundDrawablesWithIntrinsicBounds(drawableRes_Our, 0, 0, 0)
            typeface = typeface_our
        }

        mViewStubContainerBinding?.chorusSelectAuto?.run {
            textColor = textColor_Auto ?: Color.WHITE
            setCompoundDrawablesWithIntrinsicBounds(drawableRes_Auto, 0, 0, 0)
            typeface = typeface_auto
        }
    }

    /**
     * isForceInvalidate is used only in the non-HQ branch, where it is passed to
     * refreshDownloadBtn after a 200 ms delay.
     */
    private fun updateDownloadBtn(isForceInvalidate: Boolean? = false) {
        // The HQ area is filled only for songs whose isHq() returns 1 and when isMemberLimit() is
        // false. Everything else falls through to the hide branch below.
        if (viewModel.song.isHq() == 1 && !isMemberLimit()) {
            mViewBinding.textHqSwitch.setVisibleOrGone(true)

            val marqueeList = mutableListOf<String>()

            // In the aimMixType 1 branch, the tip shows getFileSize(false) and the marquee starts
            // with getFileSize(true). When both sizes exist, the marquee holds three entries: the
            // size line plus the two video tips.
            if (viewModel.song.aimMixType == 1) {
                mViewBinding.textHqSwitch.text = App.context.getString(R.string.song_load_duet)
                mViewBinding.textHqSwitch.textColor = ContextCompat.getColor(App.context, R.color.white)
                mViewBinding.textHqSwitch.setBackgroundRes(R.drawable.bg_activity_mic_state)
                // A background image is set only when singViewModel reports this is not the video
                // record page. Otherwise 0 clears it.
                mViewBinding.hqBgView.setImageRes(if (!singViewModel.isVideoRecordPage()) R.drawable.bg_preview_btn_hq_light else 0)
                mViewBinding.textHqSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_microphone_white, 0, 0)

                val fileSizeWithUnit = viewModel.song.getFileSize(false)
                // A null size hides the tip rather than leaving text from an earlier call.
                fileSizeWithUnit?.let {
                    mViewBinding.textHqTips.text = fileSizeWithUnit
                    mViewBinding.textHqTips.setVisibleOrGone(true)
                }?:let {
                    mViewBinding.textHqTips.setVisibleOrGone(false)
                }

                mViewBinding.songLoadStatusBtn.setIsHq(true)
                // With mSingType 2, the completion label on the status button is replaced by the
                // KTV room creation string.
                if(viewModel.mSingType.value == 2) {
                    mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Sing_KTVRoom_Creat))
                }


                marqueeList.clear()

                val videoSizeWithUnit = viewModel.song.getFileSize(true)
                videoSizeWithUnit?.let {
                    // Song_Quality is used as a format string with the size as its only argument.
                    marqueeList.add(String.format(App.context.getString(R.string.Song_Quality),it) )
                }

                // 添加其他提示信息
                marqueeList.add(App.context.getString(R.string.video_tips1))
                marqueeList.add(App.context.getString(R.string.video_tips2))

                val adapter = MarqueeAdapter(marqueeList).also {
                    // color holds a color resource id, not a resolved color int.
                    it.color = R.color.white_60
                }

                (mViewBinding.textLoadStatusTips as MyMarqueeView<String>).setAdapter(adapter)
            } else {
                // In the non-duet branch, the sizes are swapped: the tip shows getFileSize(true)
                // and the marquee uses getFileSize(false). If that audio size is null, the marquee
                // adapter receives an empty list.
                mViewBinding.textHqSwitch.text = App.context.getString(R.string.song_load_hq)
                mViewBinding.textHqSwitch.textColor = ContextCompat.getColor(App.context, R.color.dos_green)
                mViewBinding.textHqSwitch.setBackgroundRes(R.drawable.bg_activity_mic_state_active)
                mViewBinding.hqBgView.setImageRes(0)
                mViewBinding.textHqSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_microphone, 0, 0)
                val fileSizeWithUnit = viewModel.song.getFileSize(true)
                fileSizeWithUnit?.let {
                    mViewBinding.textHqTips.text = fileSizeWithUnit
                    mViewBinding.textHqTips.setVisibleOrGone(true)
                }?:let {
                    mViewBinding.textHqTips.setVisibleOrGone(false)
                }
                mViewBinding.songLoadStatusBtn.setIsHq(false)
                if(viewModel.mSingType.value == 2) {
                    mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Sing_KTVRoom_Creat))
                }

                marqueeList.clear()

                val audioSizeWithUnit = viewModel.song.getFileSize(false)
                audioSizeWithUnit?.let {
                    marqueeList.add(String.format(App.context.getString(R.string.Song_Quality),it))
                }

                val adapter = MarqueeAdapter(marqueeList).also {
                    it.color = R.color.white
                }

                (mViewBinding.textLoadStatusTips as MyMarqueeView<String>).setAdapter(adapter)
            }

        } else {
            // In this branch, the switch and tip are hidden, and the status button is told whether
            // the member limit applies.
            mViewBinding.textHqSwitch.setVisibleOrGone(false)
            mViewBinding.textHqTips.setVisibleOrGone(false)
            mViewBinding.songLoadStatusBtn.setIsHq(false, isMemberLimit())
            // The refresh is posted through the button's handler with a 200 ms delay, so it runs
            // after the current layout pass rather than synchronously.
            mViewBinding.songLoadStatusBtn.postDelayed( { refreshDownloadBtn(isForceInvalidate)}, 200)
            mViewBinding.hqBgView.setImageRes(0)
        }

    }


    /**
     * Opens feedback for the current song, requiring login first. The analytics event is logged at
     * the end unless the login redirect returns early.
     */
    private fun startSongFeedback() {
        val context = activity
        // With no attached activity, nothing is opened, but the click event below is still logged.
        if (context != null) {
            if (!AccountManager.isLoggedIn()) {
                // The early return skips the logUmeng call, so redirected taps are not counted as
                // feedback clicks.
                LoginActivity.start(context, "resource_preview", showClose = false)
                return
            }
            // loadState 1 maps to SING and any other value, including null, maps to DOWNLOAD. The
            // same condition then decides which screen opens.
            val type = if (viewModel.loadState.value == 1) {
                FeedbackActivity.Companion.FeedbackType.SING
            } else {
                FeedbackActivity.Companion.FeedbackType.DOWNLOAD
            }

            if(viewModel.loadState.value == 1){
                FeedbackActivity.start(context, type, song = viewModel.song)
            }else{
                // The DOWNLOAD path starts RealFeedbackActivity directly. The "defaultType" and
                // "SONG" keys must match what that activity reads from its extras.
                val extras = Bundle().apply {
                    putSerializable("defaultType", type)
                    putParcelable("SONG", viewModel.song)
                }
                val intent = Intent(context, RealFeedbackActivity::class.java)
                intent.putExtras(extras)
                context.startActivity(intent)
            }
        }

        // This is reached both when the activity is null and after either feedback screen is
        // started.
        UmengLogger.logEvent("sing", "click_feedback")
    }

}
