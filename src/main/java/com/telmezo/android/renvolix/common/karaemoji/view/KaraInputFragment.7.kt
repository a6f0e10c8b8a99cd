/*
 * Drives a text input bar for comments and chat messages. It picks starting text and a hint from
 * `refer`, `showType`, `forChat` and any replied comment. Once the quick-emoji list is ready, it
 * registers a `KeyboardWatcher` whose callback switches between soft-input and emoji-panel states.
 * Layout positions go out on `EventBusHelper` as `KeyboardHeightEvent` and `LocationHolder`; the
 * last sent value is remembered so unchanged positions are not re-posted. For non-members, sending
 * counts ad-reward uses of frame animations and color fonts.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.eventbus.EventBusHelper
import com.telmezo.android.mini_anko.setHintRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.UidTextCache
import com.telmezo.android.renvolix.common.karaemoji.MvScene
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.KaraLengthInputFilter
import com.telmezo.android.renvolix.common.karaemoji.keyboardListener.KeyboardWatcher
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import textedit.deleteLastGlyph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KaraInputFragment : KaraFragment<FragmentInputFragmentBinding>() {

    /**
     * `uid` and `refer` must be set before any default-text or hint method runs; reading either
     * earlier throws. `refer` is matched against "mv", "chat", "match", "live_audio", "live_video"
     * and "live_room".
     */
    lateinit var uid: String
    lateinit var refer: String

    private lateinit var gifId: String
    private var showType: Int = 0
    private var atUser: User? = null
    private var customHintText: String? = null
    private var forChat = false

    private val colorFontAdapter = ColorFontAdapter()

    /**
     * Both trackers start at 0, so a first computed value of 0 is not posted, and the error paths
     * post only when the stored value was non-zero.
     */
    private var lastPostHeight = 0
    private var lastQuickLoc = 0

    /**
     * Handles only key-down of Delete: it removes the last glyph and returns true to consume the
     * event. Key-up and every other key return false and go to default handling.
     */
    private fun onDeleteKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            mViewBinding.editText.deleteLastGlyph()
            true
        } else {
            false
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so the edit text's own long-press handling
     * still runs after the default state is restored.
     */
    private fun onLongClickEdit(v: View): Boolean {
        DebugLog.debug("setOnLongClickListener:setOnLongClickListener")
        showDefaultState()
        return false
    }

    private fun onFrameAnimClick(it: View){
        setFrameAnim(null)
    }

    private fun onEmojiPanelClick(it: View){
        showOrHideEmojiPanel()
    }

    private fun onColorPanelClick(it: View){
        showOrHideColorFontPanel()
    }

    /**
     * Collapses the quick-emoji list to zero height before the keyboard listener starts, then
     * posts `VisibilityFlag(true)`. It does nothing if the fragment is no longer added.
     */
    private fun onQuickRvReady() {
        if (!isAdded) return
        mViewBinding.quickEmojiRv.layoutParams.height = 0
        registerKeyBoardListener()
        EventBusHelper.instance.post(VisibilityFlag(true))
    }

    private fun onShowSoftInputReady() {
        if (!isAdded) return
        showSoftInput()
    }

    private fun onCloseClick(it: View) {
        keyboardFinishLog(12)
        finish()
    }

    private fun resolveDefaultText(): String? {
        if (forChat) {
            return UidTextCache.getText(uid)
        }
        if (showType == 1) {
            if (!atUser?.screenName.isNullOrBlank()) {
                return "@${atUser?.screenName} "
            }
        }
        if (refer == "mv") {
            if (viewModel.repliedComment == null) {
                return playbackUnsentCache
            }
        }
        return null
    }

    private fun applyDefaultEditText() {
        if (!isAdded) return
        val text = resolveDefaultText()
        // A `KaraLengthInputFilter` built from this text's length is installed before `setText`,
        // and `setEditTextFilter` runs only after the text and cursor are placed.
        if (!text.isNullOrBlank()) {
            mViewBinding.editText.filters = arrayOf<InputFilter>(
                KaraLengthInputFilter(mViewBinding.editText.paint, text.length)
            )
            mViewBinding.editText.setText(text)
            mViewBinding.editText.setSelection(mViewBinding.editText.text.length)
            setEditTextFilter()
        }
    }


    /**
     * The posted value is the divider's window y minus the quick list's height. For example, a
     * divider at 1500 with a 300-high list gives 1200. If getting the location throws, 0 with
     * close=true is posted once.
     */
    private fun postInputHeight(isClose: Boolean? = null) {
        try {
            val loc = intArrayOf(0, 0)
            mViewBinding.divider.getLocationInWindow(loc)
            val lp = mViewBinding.quickEmojiRv.layoutParams
            val value =
                loc[1] - lp.height
            if (lastPostHeight == value) return
            lastPostHeight = value
            EventBusHelper.instance.post(KeyboardHeightEvent(value, isClose))
        } catch (e: Exception) {
            if (lastPostHeight == 0) return
            lastPostHeight = 0
            EventBusHelper.instance.post(KeyboardHeightEvent(0, true))
        }
    }

    // Returns true when the location has not changed since the last post.
    private fun postQuickRVHeight(isClose: Boolean? = null) : Boolean{
        // On an exception the stored location resets to 0 and `LocationHolder(0)` is posted,
        // unless it was already 0, in which case the result is true.
        try {
            val loc = intArrayOf(0, 0)
            mViewBinding.quickEmojiRv.getLocationInWindow(loc)
            if (lastQuickLoc == loc[1]) return true
            lastQuickLoc = loc[1]
            EventBusHelper.instance.post(LocationHolder(loc[1]))
            return false
        } catch (e: Exception) {
            if (lastQuickLoc == 0) return true
            lastQuickLoc = 0
            EventBusHelper.instance.post(LocationHolder(0))
            return false
        }
    }

    /**
     * Only non-members are counted. The config's frame-animation list must hold an ad-reward image
     * whose id equals `gifId` and whose privilege for `refer` is 1; a null list or no match
     * returns early. If reward uses remain, one is reported, and in chat the fragment logs code 5
     * and finishes.
     */
    internal fun processChatletRewardUse(gifId: String?) {
        if (!AccountManager.instance.isMember()) {
            val gifList = ClientConfigManager.xConfig.frameAnimation?.images ?: return
            gifList.firstOrNull {
                it != null && it.adReward == 1 && it.imageId == gifId && it.resolvePrivilege(refer) == 1
            } ?: return
            if (AdManager.hasRewardCount(gifRewardType)) {
                AdManager.reportRewardFeatureUse2(gifRewardType) { }
                if (refer == "chat") {
                    keyboardFinishLog(5)
                    finish()
                }
            }
        }
    }



    /**
     * The comment's numeric `gifId` and `colorScheme` are turned into strings for matching, so
     * scheme 3 matches font id "3". A null `gifId` stays null.
     */
    private fun processRewardUse(comment: Comment) {
        if (!AccountManager.instance.isMember()) {
            val gifId = comment.gifId
            processChatletRewardUse(gifId?.toString())
            colorFontAdapter.fontColors.firstOrNull {
                it.adReward == 1 && it.id == "${comment.colorScheme}" && it.hasReward
            } ?: return
            if (AdManager.hasRewardCount(colorRewardType)) {
                AdManager.reportRewardFeatureUse2(colorRewardType) { }
            }
        }
    }

    /**
     * Carries the quick-emoji list's window y, or 0 after an error.
     */
    class LocationHolder(val loc: Int)

    /**
     * `top` is the value computed in `postInputHeight`. `close` is whatever the caller passed,
     * null by default.
     */
    class KeyboardHeightEvent(val top: Int, val close: Boolean?)


    /**
     * Updated only after the state handlers run, so inside them it still holds the previous
     * keyboard state.
     */
    private var softShowing = false

    private var keyboardWatcher: KeyboardWatcher? = null

    /**
     * If the activity is null, nothing is registered and `keyboardWatcher` stays null. When the
     * keyboard hides, the emoji layout is made visible before the tip and `onSoftInputOff` run.
     */
    private fun registerKeyBoardListener() {
        activity?.let { act ->
            keyboardWatcher = KeyboardWatcher.getInstance().register(act, act.window?.decorView) { isSoftInputOn, keyboardHeight ->
                DebugLog.debug("onKeyboardStateChange:$isSoftInputOn\t$keyboardHeight")
                if (isSoftInputOn) {
                    onSoftInputOn(keyboardHeight)
                } else {
                    mViewBinding.emojiLayout.root.visibility = View.VISIBLE
                    showGifEmojiTip()
                    onSoftInputOff()
                }
                softShowing = isSoftInputOn
            }
        }
    }

    /**
     * If there is no custom hint, a string resource chosen by `refer` is set right away; "chat",
     * "match" and unknown values share one hint. A custom hint is used only when not replying.
     * Emoji spans are built on `Dispatchers.Default` and the hint is assigned on Main. A replied
     * comment's "reply to" hint is always built last and replaces the resource hint.
     */
    private fun resetEditHint() {
        if (customHintText.isNullOrEmpty()) {
            val hintRsRes = when (refer) {
                "mv" -> {
                    if (MvScene.instance.isMvDanmakuEnabled() && MvScene.instance.isSendEnabled()) {
                        R.string.karaInputHintTextMVGif
                    } else {
                        R.string.karaInputHintTextMV
                    }
                }
                "live_audio", "live_video" -> {
                    R.string.karaInputHintTextLive
                }
                "live_room" -> {
                    R.string.inputHintTextVideo
                }
                "chat", "match" -> {
                    R.string.karaInputHintText
                }
                else -> R.string.karaInputHintText
            }
            mViewBinding.editText.setHintRes(hintRsRes)
        }else if (viewModel.repliedComment == null) {
            val spannable = SpannableStringBuilder(customHintText)
            lifecycleScope.launch(Dispatchers.Default) {
                val sB = EmojiManager.buildSpannableWithEmoji(mViewBinding.editText.paint, spannable)
                withContext(Dispatchers.Main) {
                    mViewBinding.editText.hint = sB
                }
            }
        }
        viewModel.repliedComment?.let { comment ->
            val sb = SpannableStringBuilder(getString(R.string.replyTo, comment.user?.screenName ?: ""))
            lifecycleScope.launch(Dispatchers.Default) {
                val sB = EmojiManager.buildSpannableWithEmoji(mViewBinding.editText.paint, sb)
                withContext(Dispatchers.Main) {
                    mViewBinding.editText.hint = sB
                }
            }
        }

    }


    companion object {

        /**
         * Lives in the companion object, so every instance shares it. It is read only for "mv"
         * when no comment is being replied to.
         */
        private var playbackUnsentCache: String? = null

        /**
         * Both reward types are fixed once, when the companion initializes, from `autoShowReward`.
         * `xConfig` is a getter with no backing field, so each read goes to `ClientConfigManager`.
         */
        private val gifRewardType =
            if (xConfig.autoShowReward) REWARD_USE_CHATLET_AUTO else REWARD_USE_CHATLET
        private val colorRewardType =
            if (xConfig.autoShowReward) REWARD_USE_COLOR_FONT_AUTO else REWARD_USE_COLOR_FONT

        private val xConfig
            get() = ClientConfigManager.xConfig


    }


}
