/*
 * Hosts a text input with an emoji panel, avatar-emotion generation progress and keyboard-height
 * handling, and tears it all down in onDestroyView. The avatar flow runs start, then progress,
 * then end: startUpdatingAvatarEmotions swaps the avatar list for a progress layout,
 * updateAvatarUpdateProgress redraws only while that layout is visible, and
 * updateEndAvatarEmotions swaps the list back and logs the result by status code. On view
 * destruction the fragment restores the window input mode, posts reset events on the event bus,
 * and keeps the unsent text, per uid for chat or in the shared companion cache for "mv".
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.bean.AvatarEmotionBean
import com.telmezo.android.renvolix.avatar.widget.AvatarGifCreator
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.baseview.PopAnimationCallback
import com.telmezo.android.renvolix.common.conversation.UidTextCache
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.karaemoji.ColorFontManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontShader
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.keyboardListener.KeyboardWatcher
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.debug
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.databinding.LayoutEmojiBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import event.ActionResult
import analytics.AnalyticsTracker
import logging.Logger2
import app.eventbus.EventBusHelper
import kotlinx.coroutines.delay
import kotlin.math.max
import kotlin.math.min

class KaraInputFragment : KaraFragment<FragmentInputFragmentBinding>(){

    companion object {
        /**
         * Shared by every instance. It is written only when a non-blank "mv" draft is left behind
         * with no replied comment.
         */
        private var playbackUnsentCache: String? = null

    }

    var action: ((Int, Any?) -> Unit?)? = null
    /**
     * Read in onDestroyView and onSaveInstanceState, so it must be assigned before either runs or
     * a lateinit access exception is thrown.
     */
    lateinit var refer: String

    /**
     * Always written to the saved state, and used as the draft key when forChat is set.
     */
    lateinit var uid: String
    private var forChat = false
    private var withColorFont = false

    private var forMatch: Boolean = false
    private var autoPlay: Boolean = false

    private var showGifFirst: Boolean = false

    private var inputResultListener: EmojiController.InputResultListener? = null

    private var h5InputParams: HashMap<String, String?> = HashMap()

    private var atUser: User? = null//@谁@谁



    /**
     * Posted with -1 on view destruction.
     */
    class LocationHolder(value: Int){
        val loc = value
    }
    /**
     * Posted as (0, true) on view destruction.
     */
    class KeyboardHeightEvent(val top: Int, val close: Boolean?)

    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { }


    /**
     * When this is still false as an "h5" view is destroyed, an ActionResult with status 0 is
     * posted.
     */
    private var isSendingH5Comment = false


    /**
     * Both lists are cleared in onDestroyView and must be initialised before then.
     */
    lateinit var danmuGiftsList: MutableList<GiftResourcesItem>
    private lateinit var danmuGiftIds: MutableList<Long>
    /**
     * While false, view destruction forces the window soft input mode to
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN.
     */
    private var customInputModel = false // 是否主动设定过窗口输入模式（定制处理）



    private var keyboardWatcher: KeyboardWatcher? = null

    private val emojiHint: PopAnimationCallback = PopAnimationCallback()
    private var avatarGifCreator: AvatarGifCreator? = null
    /**
     * Start timestamp used to compute update_duration when the result status is 1.
     */
    private var avatarUpdateStartTime = 0L
    private fun startUpdatingAvatarEmotions() {
        // A second start while generation is running is ignored, so the start time and the
        // progress UI are not reset.
        if (avatarGifCreator?.isGenerating() == true) {
            return
        }
        avatarUpdateStartTime = System.currentTimeMillis()
        AppLog.logLabelEvent("avatar", "avatar_emoji_panel_update_start")
        mViewBinding.emojiLayout.avatarGifStatusTxt.text = resources.getString(R.string.avatar_emoji_update)
        checkAvatarEngine()
        // The layout is made visible before the first progress value because
        // updateAvatarUpdateProgress ignores updates while it is hidden.
        mViewBinding.emojiLayout.avatarUpdateLayout.setVisible()
        viewModel.setAvatarUpdateProgress(1) //先显示初始进度1
        mViewBinding.emojiLayout.pokeAvatarRv.setGone()
    }

    private fun updateAvatarEmotions(binding: LayoutEmojiBinding, data:List<AvatarEmotionBean>) {
        val adapter = binding.pokeAvatarRv.adapter
        // Data is dropped silently if the adapter is missing or of another type.
        if (adapter is PokeAvatarAdapter) {
            adapter.update(data)
        }
    }

    private fun updateAvatarUpdateProgress(progress : Int) {
        //更新面板不可见时不刷新进度
        if (mViewBinding.emojiLayout.avatarUpdateLayout.visibility != View.VISIBLE) {
            return
        }
        mViewBinding.emojiLayout.avatarUpdateLayout.post {
            mViewBinding.emojiLayout.avatarUpdateProgress.progress = progress
            val updateStr = resources.getString(R.string.avatar_emoji_update_progress)
            // The resource is cut at its first '%', and the argument passed is the progress plus
            // "%", e.g. "45%". The resource must contain '%', or indexOf returns -1 and
            // subSequence throws.
            val formatStr = updateStr.subSequence(0, updateStr.indexOf("%"))
            mViewBinding.emojiLayout.avatarUpdateTxt.text = String.format(formatStr.toString(), "$progress%")
        }
    }

    private fun updateEndAvatarEmotions(status : Int) {
        Logger2.tag("avatar_gif").log("updateEndAvatarEmotions: $status")
        avatarGifCreator?.stopAndClear()
        mViewBinding.emojiLayout.avatarGifStatusTxt.text = resources.getString(R.string.label_update_now)
        mViewBinding.emojiLayout.avatarGifStatusTxt.setTextColor(resources.getColor(com.telmezo.basic.R.color.color_59))
        mViewBinding.emojiLayout.avatarGifStatusTxt.paint.isUnderlineText = true
        mViewBinding.emojiLayout.avatarUpdateLayout.setGone()
        mViewBinding.emojiLayout.pokeAvatarRv.setVisible()
        // Status -2, 0 and -1 log close_board, fail and cancel. Status 1 logs success. Any other
        // value logs nothing, although the UI is still reset above.
        when(status) {
            -2 -> AppLog.logValueEvent("avatar", "avatar_emoji_panel_update_fail", "close_board")
            0 -> AppLog.logValueEvent("avatar", "avatar_emoji_panel_update_fail", "fail")
            -1 -> AppLog.logValueEvent("avatar", "avatar_emoji_panel_update_fail", "cancel")
            1 -> {
                // For example, a start at 10000 ms and an end at 13500 ms logs "3500".
                AppLog.logEvent("avatar", "avatar_emoji_panel_update_success", hashMapOf("update_duration" to (System.currentTimeMillis() - avatarUpdateStartTime).toString()))
            }
        }

    }

    private fun updateShader(editText: EditText){
        var maxWidth = 0f
        // Requires a non-null layout, which exists only after the EditText has been laid out.
        // Lines beyond maxLines are not measured. With line widths 120.0 and 300.5, the gradient
        // is 300 px wide.
        val countLine = min(editText.layout.lineCount, editText.maxLines)
        for (i in 0 until countLine) {
            maxWidth = max(maxWidth, editText.layout.getLineWidth(i))
        }
        editText.paint.shader =
            ColorFontShader.instance.getGradientShader(
                ColorFontManager.instance.activeColorScheme,
                maxWidth.toInt()
            )
    }

    fun clearAtUser(){
        atUser = null
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun finish() {
        action?.invoke(1001, null)
        hideSoftInput()
        if (fragmentManager != null && !forMatch) {
            if (!fragmentManager!!.isDestroyed && !fragmentManager!!.isStateSaved) {
                fragmentManager!!.popBackStackImmediate()
            }
        } else {
            activity?.finish()
        }
    }

    fun getEmojiHint(): PopAnimationCallback{
        return emojiHint
    }

    override fun onDestroyView() {
        // Only the reference is dropped here; no stop or clear is called on the creator.
        avatarGifCreator?.let { avatarGifCreator = null }
        super.onDestroyView()
        // Sends null for the slot position; onResume sends a computed pixel value.
        AnalyticsTracker.bus.post("event_change_slot_view_position", null)
        danmuGiftIds.clear()
        danmuGiftsList.clear()
        keyboardWatcher?.release()
        hideSoftInput()
        if (!customInputModel) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }

        activity?.let { EmojiManager.saveEmojiHistoryAsync(it) }

        mViewBinding.editText.clearFocus()

        GlobalPlayer.getInstance().setAutoPlay(autoPlay)

        EventBusHelper.post(KeyboardHeightEvent(0, true))
        EventBusHelper.post(LocationHolder(-1))

        handler.removeCallbacks(runnable)

        // The text is trimmed. Chat stores it even when empty, which overwrites any earlier draft
        // for the uid, while "mv" keeps only non-blank text.
        var text = (mViewBinding.editText.text ?: "").toString().trim()
        if (forChat) {
            UidTextCache.setText(uid, text)

        }else if (refer == "mv" && viewModel.getRepliedComment() == null && text.isNotBlank()) {
            // 未发送的评论放到缓存
            playbackUnsentCache = text
        }

        if (refer == "h5") {
            if (!isSendingH5Comment) {
                EventBusHelper.post(ActionResult("", null, hashMapOf("status" to 0)))
            }

        }

        // 解除外部监听
        inputResultListener = null
    }

    override fun onPause() {
        super.onPause()
        hideSoftInput()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // If the binding's EditText is null, the let block is left and no heights are changed.
            val pair = keyboardWatcher?.getKeyboardState(it, mViewBinding.editText ?: return@let)
            if (pair != null) {
				Logger2.tag("keyboard").debug("onresume:${pair.first}, ${pair.second}")
                // When the first value is true, the emoji panel height is set to 0 and the
                // quick-emoji row to 40 dp. Otherwise the panel takes the height given as the
                // second value.
                if(pair.first) {
					mViewBinding.quickEmojiRv.layoutParams.height = dpIntToPx(40)
                    mViewBinding.emojiLayout.root.layoutParams.height = 0
                }else {
                    mViewBinding.emojiLayout.root.layoutParams.height = pair.second
                }

            }
        }
        // launchWhenResumed suspends while the fragment is not resumed. After 500 ms it posts the
        // bottom of the close view minus a dimension, e.g. top 1200, height 96 and dimension 48
        // give 1248.
        lifecycleScope.launchWhenResumed {
            delay(500)
            val localtion = intArrayOf(0,0)
            mViewBinding.close?.getLocationInWindow(localtion)
            AnalyticsTracker.bus.post("event_change_slot_view_position", localtion[1] + (mViewBinding.close?.height ?: 0) - AppResourceCache.getDimenSecondary().toInt())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("for_match", forMatch)
        outState.putBoolean("auto_play", autoPlay)
        outState.putString("UID", uid)
        outState.putBoolean("for_chat", forChat)
        outState.putBoolean("with_color_font", withColorFont)
        outState.putBoolean("show_gif_first", showGifFirst)
        outState.putString("REFER" , refer)
        // The EXTRA map is saved only for "h5" and only when it is not empty.
        if (refer == "h5" && !h5InputParams.isNullOrEmpty()) {
            outState.putSerializable("EXTRA", h5InputParams)
        }
    }



}
