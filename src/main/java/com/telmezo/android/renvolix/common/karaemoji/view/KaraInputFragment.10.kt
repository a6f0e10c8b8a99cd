/*
 * Manages the bottom input area of a chat or comment screen and switches it between the soft
 * keyboard, an emoji panel, a color/font panel and a quick-emoji row, mostly by setting each
 * view's layout height to zero or to a fixed size. The two toggle methods read softShowing to
 * choose a branch, hide or show the keyboard, and end by calling measureHeightChanged so the new
 * height is reported. The emoji panel is given softInputHeight so it fills the space the keyboard
 * leaves. One-time tips are gated by flags in the "hintshow_mark" preferences, and refer picks
 * which tips, danmu switch and analytics category apply.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showKeyboard
import app.eventbus.EventBusHelper
import kotlinx.coroutines.launch
import logging.LogFacility

class KaraInputFragment : KaraFragment<FragmentInputFragmentBinding>() {
    /**
     * Must be assigned before any method that compares it runs, since reading an unset lateinit
     * throws; only code in the same module can set it.
     */
    lateinit var refer: String
        internal set
    /**
     * Gates the emoji-panel tip together with forChat; both must be true.
     */
    private var showGifFirst: Boolean = false

    class KeyboardHeightEvent(val top: Int, val close: Boolean?)

    /**
     * Height the emoji panel takes when it replaces the keyboard; if it is still 0, the panel
     * opens collapsed.
     */
    private var softInputHeight: Int = 0

    /**
     * Chooses the branch in both toggle methods, so it must match the keyboard's real state.
     */
    private var softShowing: Boolean = false

    /**
     * Set to true just before the keyboard is hidden to open the color/font panel.
     */
    private var switchColorFontPanel: Boolean = false

    /**
     * Set to true just before the keyboard is hidden to open the emoji panel.
     */
    private var switchEmojiPanel: Boolean = false

    private var forChat: Boolean = false

    /**
     * 私信里的gif引导样式弹窗，只有一次
     */
    private fun showGifEmojiTip() {
        lifecycleScope.launch {
            val hasShowGifEmojiTip: Boolean = StoragePrefs.getPrefs("hintshow_mark").getBoolean(SHOW_SHOWGIFEMOJITIP, false)
            // Shown only in chat (forChat), never for "match", and only once per install.
            if (!hasShowGifEmojiTip && refer != "match" && forChat && showGifFirst) {
                // The flag is saved before the tip appears, so the tip stays shown-once even if it
                // is dismissed at once.
                StoragePrefs.getPrefs("hintshow_mark").edit().putBoolean(SHOW_SHOWGIFEMOJITIP, true).apply()
                addPopView(Any(), -1, emojiHint)
                // Tapping either tip view only removes the current pop view.
                mViewBinding.emojiLayout.panelEmojicommentTip.setOnClickListener { closeEmojiCommentTip(it) }
                mViewBinding.emojiLayout.panelGifcommentTip.setOnClickListener { closeGifPanelTip(it) }
            }
        }
    }

    private fun closeEmojiCommentTip(view: View) {
        removeCurrentPopView()
    }

    private fun closeGifPanelTip(view: View) {
        removeCurrentPopView()
    }

    /**
     * gif评论引导提示，只有一次
     */
    private fun showGifcommentTip() {
        lifecycleScope.launch {
            val hasShowGifCommentTip: Boolean = StoragePrefs.getPrefs("hintshow_mark").getBoolean(SHOW_SHOWGIFCOMMENTTTIP, false)
            // Skipped for "match", "chat" and "fans_club_name", where this comment tip does not
            // apply.
            if (!hasShowGifCommentTip && refer != "match" && refer != "chat" && refer != "fans_club_name") {
                StoragePrefs.getPrefs("hintshow_mark").edit().putBoolean(SHOW_SHOWGIFCOMMENTTTIP, true).apply()
                addPopView(mViewBinding.colorGifcommentTip, 3000L)
                mViewBinding.colorGifcommentTip.setOnClickListener { closeGifCommentTip(it) }
            }
        }
    }

    private fun closeGifCommentTip(view: View) {
        removeCurrentPopView()
    }

    /**
     * 弹出或收起颜色和字体弹出层
     */
    private fun showOrHideColorFontPanel() {
        // Becomes true only when the font panel ends up open; it gates the ad impression log
        // below.
        var cutMeasureHeightChanged = false
        if (softShowing) {
            switchColorFontPanel = true
            hideSoftInput()
            mViewBinding.quickEmojiRv.layoutParams.height = dpIntToPxInt(40)
            mViewBinding.emojiLayout.root.layoutParams.height = 0
            mViewBinding.fontLayout.layoutParams.height = dpIntToPxInt(214)
            cutMeasureHeightChanged = true
        } else if (mViewBinding.emojiLayout.root.layoutParams.height == 0) {
            showSoftInput()
            mViewBinding.fontLayout.layoutParams.height = 0
            mViewBinding.emojiLayout.root.layoutParams.height = 0
            if (mViewBinding.quickEmojiRv.adapter != null) {
                mViewBinding.quickEmojiRv.setVisible()
            }
            mViewBinding.quickEmojiRv.layoutParams.height = dpIntToPxInt(40)
            checkSendShowQuickMicAudioEmoji()
        } else {
            mViewBinding.emojiLayout.root.layoutParams.height = 0
            mViewBinding.quickEmojiRv.layoutParams.height = dpIntToPxInt(40)
            mViewBinding.imageEmoji.setBackgroundResource(R.drawable.ic_icon_quickphotop_keyboard)
            mViewBinding.fontLayout.layoutParams.height = dpIntToPxInt(214)
            cutMeasureHeightChanged = true
        }
        // Logs a reward-ad impression for non-members only when the font panel was just opened and
        // a reward ad can be shown; refers other than the three listed log nothing.
        if (cutMeasureHeightChanged && !AccountManager.instance.isMember &&
            AdManager.instance.canShowRewardAd(colorRewardType)) {
            when(refer) {
                "mv" -> {
                    // A vocalType of 1 logs under the chorus category; any other value or a null
                    // mv logs under "minisite".
                    if (viewModel.inputRepository.getMv()?.vocalType == 1) {
                        UmengLogger.instance.logEvent("minisite_chorus", "reward_ad_impression_color")
                    } else {
                        UmengLogger.instance.logEvent("minisite", "reward_ad_impression_color")
                    }
                }
                "chat" ->{
                    UmengLogger.instance.logEvent("message", "reward_ad_impression_color")
                }
                "msg:comment" ->{
                    UmengLogger.instance.logEvent("msg:comment", "reward_ad_impression_color")
                }
            }
        }
        // Runs after every branch, including when the keyboard is the one returning.
        measureHeightChanged()
    }

    /**
     * 弹出或收起表情面板
     */
    private fun showOrHideEmojiPanel() {
        // Keyboard up: the emoji panel takes the keyboard's height, so the bar above it stays in
        // place.
        if (softShowing) {
            switchEmojiPanel = true
            hideSoftInput()
            DebugLog.logDebugTag(LogFacility.tag("keyboard"), "softShowing: $softInputHeight")
            mViewBinding.fontLayout.layoutParams.height = 0
            mViewBinding.emojiLayout.root.layoutParams.height = softInputHeight
            showGifEmojiTip()
            mViewBinding.imageEmoji.setBackgroundResource(R.drawable.ic_icon_chat_emoji)
            mViewBinding.quickEmojiRv.layoutParams.height = 0
            EventBusHelper.instance.post(VisibilityFlag(true))
        } else {
            DebugLog.logDebugTag(LogFacility.tag("keyboard"), "!softShowing: $softInputHeight")
            // The font panel is open, so it is swapped for the emoji panel without raising the
            // keyboard.
            if (mViewBinding.fontLayout.layoutParams.height != 0) {
                mViewBinding.fontLayout.layoutParams.height = 0
                mViewBinding.quickEmojiRv.layoutParams.height = 0
                mViewBinding.emojiLayout.root.layoutParams.height = softInputHeight
                mViewBinding.imageEmoji.setBackgroundResource(R.drawable.ic_icon_chat_emoji)
            } else {
                mViewBinding.imageEmoji.setBackgroundResource(R.drawable.ic_icon_quickphotop_keyboard)
                showSoftInput()
                mViewBinding.emojiLayout.root.layoutParams.height = 0
                mViewBinding.fontLayout.layoutParams.height = 0
                if (mViewBinding.quickEmojiRv.adapter != null) {
                    mViewBinding.quickEmojiRv.setVisible()
                }
                mViewBinding.quickEmojiRv.layoutParams.height = dpIntToPxInt(40)
                checkSendShowQuickMicAudioEmoji()
            }
        }
        measureHeightChanged()
    }

    private fun showRoomDanmuSwitch(): Boolean {
        // The anchor is the current mic user, or the room owner when there is no mic user.
        val anchorUid = viewModel.getCurrentMicUser()?.user?.uid ?: viewModel.ownerUid
        // True only in the three live refers, and only when the current user is not the anchor.
        return (refer == "live_room" || refer == "live_audio" || refer == "live_video") &&
            anchorUid != AccountManager.instance.currentUidOrFallback
    }

    /**
     * 弹出软键盘
     */
    private fun showSoftInput() {
        // Does nothing if the binding has no editText.
        mViewBinding.editText?.let { showKeyboard(it, InputMethodManager.SHOW_FORCED) }
        EventBusHelper.instance.post(VisibilityFlag(true))
    }

    companion object {
        /**
         * Preference keys read and written in the "hintshow_mark" store to mark each tip as shown.
         */
        private const val SHOW_SHOWGIFEMOJITIP = "has_show_gifpanel_tip"

        private const val SHOW_SHOWGIFCOMMENTTTIP = "has_show_git_comment_tip"

        private lateinit var colorRewardType: String
    }
}
