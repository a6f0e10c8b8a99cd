/*
 * Hosts a bottom input panel with a text field, emoji, gif and avatar-gif panels, colour fonts and
 * a bullet (danmaku) switch, and sends what is typed along a route picked by refer, forChat and
 * forMatch. The companion factories pack options into the arguments Bundle; onViewCreated reads
 * them through getArgs, builds the panels, subscribes to the activity-scoped InputVM and registers
 * a keyboard watcher whose on/off callbacks drive the panel toggles. A panel switch only sets the
 * layout heights of emojiLayout, fontLayout and quickEmojiRv to zero or a size, then
 * measureHeightChanged lays the container out again. Sends go to the comment API, the h5 comment
 * API, the live room, the conversation sender or the action callback. finish reports 1001 through
 * action and pops the back stack, and onDestroyView resets shared state and caches any unsent
 * text.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.graphics.Rect
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showKeyboard
import app.eventbus.EventBusHelper
import timber.log.Timber
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.EditText
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.bean.AvatarEmotionBean
import com.telmezo.android.renvolix.avatar.widget.AvatarGifCreator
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
import com.telmezo.android.renvolix.databinding.LayoutEmojiBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.setGone
import event.ActionResult
import analytics.AnalyticsTracker
import logging.Logger2
import kotlinx.coroutines.delay
import kotlin.math.max
import kotlin.math.min
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.karaemoji.DanmakuSettings
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.launchWithScope
import com.telmezo.android.renvolix.utils.setClickWithDelay
import emojitab.EmojiTabVisibility
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.MV
import java.util.HashMap
import v5.ViewControlData
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.karaemoji.viewmodels.InputVM
import com.telmezo.android.renvolix.data.bean.UserRewards
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.section.ad.reward.RewardCheckLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import io.reactivex.disposables.Disposable
import logging.Logger
import java.util.ArrayList
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiTextCounter
import com.telmezo.android.renvolix.common.log.EventLogger
import com.telmezo.android.renvolix.common.log.AnalyticsTracker as LogHelper
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.common.log.FirebaseLogger
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.discover.immersive.mv.PlayerManager
import com.telmezo.android.renvolix.utils.hideSoftKeyboard
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import app.event.RoomLiveSendCommentEvent
import com.telmezo.android.renvolix.avatar.bean.AvatarEmotionsBean
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.DensityUtils2
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import com.telmezo.android.mini_anko.setHintRes
import com.telmezo.android.renvolix.common.karaemoji.MvScene
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.KaraLengthInputFilter
import emoji.editor.deleteLastGlyph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.data.bean.CommentBean
import com.telmezo.android.renvolix.data.bean.CommentConstant
import com.telmezo.android.renvolix.data.bean.CommentPublishBody
import com.telmezo.android.renvolix.section.evaluate.AppEvaluateManager
import com.telmezo.android.renvolix.utils.getErrorMessage
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastR
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.stats.VisitTracker
import event.DanmakuCommentEvent
import tuples.PairFactory
import androidx.core.content.edit
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.LengthLimitFilter
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.utils.launchCoroutineInScope
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

// Fragment that hosts the emoji and text input panel.
class KaraInputFragment : KaraFragment<FragmentInputFragmentBinding>() {

    /**
     * Keyed on requireActivity(), so every fragment of the same activity shares this InputVM and
     * its repositories. Because it is lazy, the first read must come after the fragment is
     * attached, or requireActivity throws.
     */
    internal val viewModel: InputVM by lazy { ViewModelProvider(requireActivity())[InputVM::class.java] }

    /**
     * Returns the same shared instance. applySocialLogs, chooseDanmuGift and the observers reach
     * the room repository and owner uid through it.
     */
    fun getViewModel(): InputVM = viewModel

    /**
     * Collects the avatar repository's dialog requests only while the view lifecycle is at least
     * minActiveState. repeatOnLifecycle cancels the collection when the state drops below that and
     * starts it again when the state returns.
     */
    private fun initAvatar(minActiveState: Lifecycle.State) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                launchInScope {
                    viewModel.avatarRepository.dialogRequestsFlow.collect(AvatarFlowCollector())
                }
            }
        }
    }

    /**
     * Hands each emitted action to collectAvatarData. Only action 105 is acted on, which is the
     * same code checkAvatarEngine passes to openAvatarEditor. Every other action is dropped.
     */
    private inner class AvatarFlowCollector : FlowCollector<CheckResAndInitDialogAction> {
        override suspend fun emit(value: CheckResAndInitDialogAction) {
            collectAvatarData(value)
        }

        private fun collectAvatarData(data : CheckResAndInitDialogAction) {
            when(data.action) {
                105 -> {
                    with(viewModel.avatarRepository) {
                        // showRoomPopup is an extension called inside with(avatarRepository). Its
                        // callback asks the view model for the avatar profile through
                        // sendAvatarDataTemp, which is the step that leads to avatarConfig and the
                        // gif generation in initAvatar.
                        showRoomPopup(requireContext(), data) {
                            if (data.action == 105) {
                                sendAvatarDataTemp()
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Watches the member state code for as long as the view is at least minActiveState, so a
     * change in membership reaches the colour font adapter while the panel is open.
     */
    private fun setVipColorFont(minActiveState: Lifecycle.State) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState){
                AccountManager.instance.memberStateCodeStateFlow.collect(ColorFontLockCollector())
            }
        }
    }

    private inner class ColorFontLockCollector : FlowCollector<Int?> {
        override suspend fun emit(value: Int?) {
            onLockState(value)
        }

        /**
         * Only state 1 unlocks the colour font adapter. A null value or any other code leaves the
         * lock as it is.
         */
        private fun onLockState(lockState: Int?){
            when(lockState){
                1 -> colorFontAdapter.releaseLock()
            }
        }
    }

    // Horizontal spacing between items, with extra space after the last item.
    class ItemSpacingDecoration(private val thisApply: RecyclerView) : RecyclerView.ItemDecoration() {
        /**
         * Offsets depend on position. For an adapter of 3 items: item 0 gets left 12dp and right
         * 0, item 1 gets left 18dp and right 0, item 2 gets left 18dp and right 12dp. If the
         * adapter is null, the last item keeps right 0. This is the overload that receives the
         * adapter position directly.
         */
        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView
        ) {
            with(outRect) {
                if (itemPosition == 0) {
                    left = 12.dpIntToPxInt
                } else {
                    left = 18.dpIntToPxInt
                }
                right = 0
            }
            thisApply.adapter?.itemCount?.let { itemCount ->
                if (itemPosition == itemCount - 1) {
                    outRect.right = 12.dpIntToPxInt
                }
            }
        }
    }

    /**
     * Set from the "REFER" argument in getArgs. Being lateinit, reading it before getArgs throws.
     * Its value picks the hint, the length filter, the send route, the log names and which tips
     * appear.
     */
    lateinit var refer: String
        internal set

    /**
     * When true, the emoji panel opens at 244dp in place of the keyboard, and the keyboard
     * listener is not registered in onViewCreated. In chat it also allows the one-time gif tip.
     */
    private var showGifFirst: Boolean = false

    /**
     * Posted by postInputHeight with the divider's window y minus the quick row height, and as (0,
     * true) when the view is destroyed so that listeners go back to their resting layout.
     */
    class KeyboardHeightEvent(val top: Int, val close: Boolean?)

    /**
     * Set by onSoftInputOn to at least 244dp. The emoji panel takes this height, so it fills the
     * space the keyboard leaves without the field jumping.
     */
    private var softInputHeight: Int = 0

    /**
     * Updated after every keyboard callback. The panel toggles read it to know whether a tap must
     * first hide the keyboard.
     */
    private var softShowing: Boolean = false

    /**
     * Set just before the keyboard is hidden to open the font panel. onSoftInputOff then treats
     * the keyboard going away as a panel switch rather than a dismissal, which would otherwise
     * finish the input. onSoftInputOff clears it again.
     */
    private var switchColorFontPanel: Boolean = false

    /**
     * Same role as switchColorFontPanel, but for the emoji panel. onSoftInputOff also resets the
     * emoji button icon when it sees this flag.
     */
    private var switchEmojiPanel: Boolean = false

    /**
     * Read from "for_chat". It routes sends to the conversation sender, caches draft text per uid
     * and sets a 200 character filter.
     */
    private var forChat: Boolean = false

    /**
     * 私信里的gif引导样式弹窗，只有一次
     */
    private fun showGifEmojiTip() {
        // The flag is written before the tip is shown, so it appears at most once per install even
        // though initTip, showOrHideEmojiPanel and the keyboard-off callback all call this. It
        // needs chat mode with showGifFirst, and never appears for refer match.
        lifecycleScope.launch {
            val hasShowGifEmojiTip: Boolean = StoragePrefs.getPrefs("hintshow_mark").getBoolean(SHOW_SHOWGIFEMOJITIP, false)
            if (!hasShowGifEmojiTip && refer != "match" && forChat && showGifFirst) {
                StoragePrefs.getPrefs("hintshow_mark").edit().putBoolean(SHOW_SHOWGIFEMOJITIP, true).apply()
                addPopView(Any(), -1, emojiHint)
                mViewBinding.emojiLayout.panelEmojicommentTip.setOnClickListener { closeEmojiCommentTip(it) }
                mViewBinding.emojiLayout.panelGifcommentTip.setOnClickListener { closeGifPanelTip(it) }
            }
        }
    }

    /**
     * Any tap on the emoji tip removes the current pop view. The view argument is not read.
     */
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
        // Shown at most once, for 3 seconds, and never for the match, chat or fans_club_name
        // refers. As with the emoji tip, the flag is saved before the pop is added.
        lifecycleScope.launch {
            val hasShowGifCommentTip: Boolean = StoragePrefs.getPrefs("hintshow_mark").getBoolean(SHOW_SHOWGIFCOMMENTTTIP, false)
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
        // Has three outcomes. If the keyboard is up, it hides the keyboard and opens the 214dp
        // font panel. If the emoji panel is closed with the keyboard down, it brings the keyboard
        // back and closes both panels. Otherwise it swaps the open emoji panel for the font panel.
        // cutMeasureHeightChanged marks the two cases that open the font panel.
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
        // A reward-ad impression is counted only when the font panel has just opened, for
        // non-members and when an ad for the colour reward type can be shown. Only the mv, chat
        // and msg:comment refers log one; for mv, vocalType 1 is logged under the chorus page
        // name.
        if (cutMeasureHeightChanged && !AccountManager.instance.isMember &&
            AdManager.instance.canShowRewardAd(colorRewardType)) {
            when(refer) {
                "mv" -> {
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
        // Runs for every branch, because each branch has changed at least one panel height.
        measureHeightChanged()
    }

    /**
     * 弹出或收起表情面板
     */
    private fun showOrHideEmojiPanel() {
        // If the keyboard is up, it sets the switch flag, hides the keyboard and gives the emoji
        // panel the keyboard's height while the quick row collapses. If the font panel is open, it
        // swaps it for the emoji panel. Otherwise the emoji panel closes and the keyboard returns
        // with the 40dp quick row.
        if (softShowing) {
            switchEmojiPanel = true
            hideSoftInput()
            DebugLog.logDebugTag(Timber.tag("keyboard"), "softShowing: $softInputHeight")
            mViewBinding.fontLayout.layoutParams.height = 0
            mViewBinding.emojiLayout.root.layoutParams.height = softInputHeight
            showGifEmojiTip()
            mViewBinding.imageEmoji.setBackgroundResource(R.drawable.ic_icon_chat_emoji)
            mViewBinding.quickEmojiRv.layoutParams.height = 0
            // VisibilityFlag(true) is posted even though the keyboard is being hidden, because the
            // emoji panel now takes its place.
            EventBusHelper.instance.post(VisibilityFlag(true))
        } else {
            DebugLog.logDebugTag(Timber.tag("keyboard"), "!softShowing: $softInputHeight")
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

    /**
     * True only for the three live refers when the room's anchor is not the current user. The
     * anchor uid comes from the current room, falling back to the "UID" argument. This gates the
     * danmu gift list, the rich level lookup and the bullet switch.
     */
    private fun showRoomDanmuSwitch(): Boolean {
        val anchorUid = viewModel.roomRepository.current?.user?.uid ?: viewModel.ownerUid
        return (refer == "live_room" || refer == "live_audio" || refer == "live_video") &&
            anchorUid != AccountManager.instance.currentUidOrFallback
    }

    /**
     * 弹出软键盘
     */
    private fun showSoftInput() {
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, and hideSoftInput does
        // that on pause, on finish and on panel switches.
        mViewBinding.editText?.let { showKeyboard(it, InputMethodManager.SHOW_FORCED) }
        EventBusHelper.instance.post(VisibilityFlag(true))
    }

    companion object {
        /**
         * Keys of the one-time tip flags stored in the hintshow_mark preferences.
         */
        private const val SHOW_SHOWGIFEMOJITIP = "has_show_gifpanel_tip"

        private const val SHOW_SHOWGIFCOMMENTTTIP = "has_show_git_comment_tip"

        /**
         * REWARD_USE_COLOR_FONT is a const, so its value is already known here even though it is
         * declared further down the companion.
         */
        private val colorRewardType = REWARD_USE_COLOR_FONT

        /**
         * Static, so an unsent top-level MV comment outlives this fragment. onDestroyView stores
         * it, resolveDefaultText reads it back for refer mv and a successful top-level send clears
         * it.
         */
        private var playbackUnsentCache: String? = null

    

        /**
         * Main factory. forMatch forces refer to match whatever refer says. log_extra is stored
         * only when it is non-null. The MV, the action callback and viewControlData go onto the
         * instance rather than into the Bundle, so they are not in the arguments read back after
         * the fragment is recreated.
         */
        @JvmStatic
        fun d(comment: Comment? = null,
              mv: MV? = null,
              autoPlay: Boolean = false,
              forMatch: Boolean = false,
              withColorFont: Boolean = false,
              refer: String = "",
              isOwner: Boolean = false,

              logExtra: HashMap<String, String>? = null,
              customInputMode: Boolean = false,
              showGifFirst: Boolean = false,
              isImmersive: Boolean = false,
              showType: Int = 0,

              ownerUid: String = "",
              viewControlData: ViewControlData? = null,
              showShadowBg: Boolean = false,
              action: ((Int, Any?) -> Unit)? = null): KaraInputFragment {
            return KaraInputFragment().apply {
                arguments = Bundle().apply {
                    comment?.run {
                        putParcelable("COMMENT", this)
                    }
                    setMv(mv)
                    putBoolean("for_match", forMatch)
                    if (forMatch) {
                        putString("REFER", "match")
                    }
                    else {
                        putString("REFER", refer)
                    }
                    logExtra?.let { putSerializable("log_extra", logExtra) }
                    putBoolean("auto_play", autoPlay)
                    putBoolean("with_color_font", withColorFont)
                    putBoolean("custom_input_mode", customInputMode)
                    putBoolean("show_gif_first", showGifFirst)
                    putBoolean("immersive", isImmersive)
                    putBoolean("is_owner", isOwner)
                    putString("UID", ownerUid)
                    putInt("show_type", showType)
                    putBoolean("show_shadow_bg", showShadowBg)
                }
                this.action = action
                this.viewControlData = viewControlData
            }
        }

        /**
         * Chat input: for_chat is true, refer is chat, and UID is the conversation peer that keys
         * the draft cache. gifTab opens on the emoji panel instead of the keyboard.
         */
        @JvmStatic
        fun newChatInstance(uid: String,
                            gifTab: Boolean = false,
                            showShadowBg: Boolean = false,
                            action: ((Int, Any?) -> Unit)? = null) = KaraInputFragment().apply {
            arguments = Bundle().apply {
                putString("UID", uid)
                putBoolean("for_chat", true)
                putBoolean("show_gif_first", gifTab)
                putString("REFER", "chat")
                putBoolean("show_shadow_bg", showShadowBg)
            }
            this.action = action
        }

        /**
         * The EXTRA map is read back only when refer is h5. auto_play captures the player's
         * current autoPlay, which onViewCreated turns off and onDestroyView restores from this
         * value.
         */
        @JvmStatic
        fun createWithExtra(params: HashMap<String, String>, refer: String) =
                KaraInputFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("EXTRA", params)
                        putString("REFER", refer)
                        putBoolean("auto_play", GlobalPlayer.instance.autoPlay)
                        putBoolean("with_color_font", true)
                    }
                }

        // The other factory forms that callers use; each builds the fragment through d() or
        // createWithExtra().

        /** The comment input of an MV (playback, comment lists). */
        @JvmStatic
        fun newCommentInstance(
            comment: Comment? = null,
            mv: MV? = null,
            autoPlay: Boolean = false,
            forMatch: Boolean = false,
            withColorFont: Boolean = false,
            refer: String = "",
            subscribeMV: Boolean = false,
            showGifFirst: Boolean = false,
            isFromFullScreenPlay: Boolean = false,
            isNightMode: Boolean = false
        ) = d(comment, mv, autoPlay, forMatch, withColorFont, refer,
            showGifFirst = showGifFirst, isImmersive = isFromFullScreenPlay)

        /**
         * Passes launchPlay as autoPlay and from as refer. All other options keep the defaults of
         * d().
         */
        @JvmStatic
        fun create(
            comment: Comment? = null,
            mv: MV? = null,
            launchPlay: Boolean = false,
            showKeyboard: Boolean = true,
            from: String = ""
        ) = d(comment, mv, launchPlay, refer = from)

        /**
         * showEmojiPanel becomes showGifFirst, so the input opens on the emoji panel.
         */
        @JvmStatic
        fun newInstance(
            comment: Comment? = null,
            mv: MV? = null,
            needPlayMV: Boolean = false,
            showEmojiPanel: Boolean = false,
            from: String = "",
            adjustResize: Boolean = false
        ) = d(comment, mv, needPlayMV, refer = from, showGifFirst = showEmojiPanel)

        /** An input for a web page or h5 game; params travel as the EXTRA of the input. */
        @JvmStatic
        fun newInstance(params: HashMap<String, String>, refer: String) = createWithExtra(params, refer)

        /**
         * The arguments Bundle always exists here, because createWithExtra has just set it.
         */
        @JvmStatic
        fun newInstance(
            from: String,
            params: HashMap<String, String>,
            resultCall: ((Int, Any?) -> Unit)?
        ) = createWithExtra(params, from).apply {
            action = resultCall
            // The params also travel as log_extra, where the input reads max_length and
            // custom_hint (the fans club name input sets both).
            arguments?.putSerializable("log_extra", params)
        }

        /**
         * The live comment input (LiveActivity): refer is the room's log map (kept as log_extra),
         * gameSource the input refer (live_audio / live_video), inputType the show type (TYPE_LIVE
         * posts through LiveRoomApi). isLive is implied by that refer and type.
         */
        @JvmStatic
        fun newInstance(
            refer: HashMap<String, String>?,
            currentUid: String,
            isStageOwner: Boolean,
            gameSource: String,
            isLive: Boolean,
            inputType: Int
        ) = d(refer = gameSource, isOwner = isStageOwner, logExtra = refer,
            showType = inputType, ownerUid = currentUid)

        /**
         * The live room chat input (ChatPresenter): eventScene is the refer (live_room, sent via
         * the view model as TYPE_ROOM), referMap the log map, toUid the room owner; a non-zero
         * defaultTabIndex opens on the gif tab. A manager gets the same input as everyone else.
         */
        @JvmStatic
        fun newInstance(
            eventScene: String,
            isAnchor: Boolean,
            referMap: HashMap<String, String>?,
            isRoomManager: Boolean,
            defaultTabIndex: Int,
            toUid: String
        ) = d(refer = eventScene, isOwner = isAnchor, logExtra = referMap,
            showType = TYPE_ROOM, ownerUid = toUid, showGifFirst = defaultTabIndex != 0)

        /**
         * Also called with null after a successful top-level MV comment, so the next input opens
         * empty.
         */
        @JvmStatic
        fun setPlaybackUnsentCache(content: String?){
            playbackUnsentCache = content
        }

        /**
         * The panels ask whether reward-ad emojis are offered for refer under these names; they
         * are for the same refers isChatRefer accepts (mv, chat, msg:comment).
         */
        @JvmStatic
        fun supportRewardAd(refer: String?): Boolean = isChatRefer(refer)
        @JvmStatic
        fun isAdRewardSupported(refer: String?): Boolean = isChatRefer(refer)
        @JvmStatic
        fun supportsAdReward(refer: String?): Boolean = isChatRefer(refer)
        @JvmStatic
        fun supportAdReward(refer: String?): Boolean = isChatRefer(refer)

        /**
         * Null and every refer outside these three give false.
         */
        @JvmStatic
        fun isChatRefer(refer: String?): Boolean {
            return when(refer){
                "mv", "chat", "msg:comment" -> true
                else -> false
            }
        }
    

        const val TAG = "KaraInputFragment"

        private const val TAG_AVATAR_GIF = "avatar_gif"

        private const val SHOW_GIF_FIRST = "show_gif_first"

        private const val FOR_CHAT = "for_chat"

        const val KEYBOARD_STATE_CHANGED_DELAY = 500L

        /**
         * Values of showType. sendCommentForLiveRoom sends 0 through the view model, 2 through the
         * action callback with code 1002, and any other value (1 included) through LiveRoomApi.
         * showType 2 also hides the text row when the emoji panel opens first.
         */
        const val TYPE_ROOM = 0 // 直播间聊天

        const val TYPE_LIVE = 1 // 直播

        const val TYPE_GAME = 2 // 小游戏聊天

        const val REFER_WEBVIEW = "webview"

        const val REFER_GAME = "interactive_game"

        const val REFER_H5 = "h5"

        const val REFER_TURN_TABLE_GAME = "turn_table_game"

        const val REFER_LIVE_ROOM = "live_room" // 直播间聊天输入框

        const val REFER_LIVE_AUDIO_INPUT = "live_audio"

        const val REFER_LIVE_VIDEO_INPUT = "live_video"

        const val REFER_COMMENT = "msg:comment"

        const val REFER_MATCH = "match"

        const val REFER_MV = "mv"

        const val REFER_CHAT = "chat"

        const val REFER_FANS_CLUB_NAME = "fans_club_name"

        private val gifRewardType = REWARD_USE_CHATLET

        /** The reward-ad positions of the colour fonts and of the chat pictures (as their panels name them). */
        private const val REWARD_USE_COLOR_FONT = "color"
        private const val REWARD_USE_CHATLET = "pic"

        /** keyboardFinishLog's tag for the close button (the other exits log 1-3, 10, 11, 13-15). */
        private const val FROM_CLOSE = 12

        const val COMMENT_MAX_LENGTH = 140

        /**
         * Codes passed as the first argument of action. finish sends 1001, the webview, fans club,
         * turntable and game-type live sends use 1002, game danmu gifts use 1003 and game avatar
         * gifs use 1005, written as literals at the call sites.
         */
        const val ACTION_CLOSE = 1001

        const val ACTION_COMMON_SEND = 1002

        const val ACTION_DANMU_SEND = 1003

        const val ACTION_GIF_SEND = 1004

        const val ACTION_AVATAR_GIF_SEND = 1005

        /**
         * These match the statuses handled by updateEndAvatarEmotions: 1 logs success, 0 failure,
         * -1 a cancel and -2 a closed board.
         */
        const val AVATAR_UPDATE_RESULT_SUCCESS = 1

        const val AVATAR_UPDATE_RESULT_FAILED = 0

        const val AVATAR_UPDATE_RESULT_CANCEL = -1

        const val AVATAR_UPDATE_RESULT_CLOSE_BOARD = -2
    

        /**
         * Read from ClientConfigManager on each access, so it always reflects the current config.
         */
        private val xConfig
            get() = ClientConfigManager.xConfig


    
    }

    /**
     * Host callback receiving (code, payload). Payloads are null on close, the raw text for 1002,
     * Pair(gift id, text) for 1003 and the AvatarEmotionBean for 1005. Because it lives on the
     * instance, it is lost when the fragment is recreated.
     */
    var action: ((Int, Any?) -> Unit?)? = null

    /**
     * Set in getArgs from "UID", defaulting to "". It is the chat peer and draft-cache key, and
     * the avatar-gif target in chat.
     */
    lateinit var uid: String

    private var withColorFont = false

    private var forMatch: Boolean = false

    private var autoPlay: Boolean = false

    /**
     * Set to null at the end of onDestroyView so that the outside listener is not held after the
     * view is gone.
     */
    internal var inputResultListener: EmojiController.InputResultListener? = null

    /**
     * Filled from EXTRA for refer h5 and written back into the saved state. sendCommentForH5 adds
     * content, color_scheme and gif_id to it before building the request.
     */
    private var h5InputParams: HashMap<String, String?> = HashMap()

    private var atUser: User? = null//@谁@谁

    /**
     * Posted with the quick row's window y by postQuickRVHeight, and with -1 from onDestroyView.
     */
    class LocationHolder(value: Int){
        val loc = value
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * A second relayout that measureHeightChanged queues 500 ms after the first. onDestroyView
     * removes pending runs so none touches a destroyed view.
     */
    private val runnable = Runnable {
        mViewBinding.inputFragmentContainer.requestLayout()
    }

    /**
     * Set true right before the h5 request and back to false on error. onDestroyView posts a
     * status 0 ActionResult only while it is false, so the page gets a cancel when no send went
     * through.
     */
    private var isSendingH5Comment = false

    /**
     * Parallel to danmuGiftIds, with the same index for the same gift, in config order.
     * chooseDanmuGift reads indexes 0 and 1 of both lists.
     */
    var danmuGiftsList: MutableList<GiftResourcesItem> = mutableListOf()

    private var danmuGiftIds: MutableList<Long> = ArrayList()

    /**
     * When true, the fragment never changes the window soft input mode, neither ADJUST_RESIZE on
     * create nor ALWAYS_HIDDEN on destroy.
     */
    private var customInputModel = false // 是否主动设定过窗口输入模式（定制处理）

    /**
     * Set by registerKeyBoardListener and released in onDestroyView. It stays null when the input
     * opens on the emoji panel, and onResume then skips its keyboard check.
     */
    private var keyboardWatcher: KeyboardWatcher? = null

    /**
     * Shows both panel tips when the pop starts and hides them when it ends. The pop lasts 3000
     * ms.
     */
    private val emojiHint: PopAnimationCallback = object : PopAnimationCallback {
        override fun onPopStart() {
            mViewBinding.emojiLayout.panelEmojicommentTip?.setVisible()
            mViewBinding.emojiLayout.panelGifcommentTip?.setVisible()
        }

        override fun onPopEnd() {
            mViewBinding.emojiLayout.panelEmojicommentTip?.setGone()
            mViewBinding.emojiLayout.panelGifcommentTip?.setGone()
        }

        override fun getDuration(): Long {
            return 3000
        }
    }

    /**
     * Taken from the view model in initAvatar and dropped in onDestroyView. Its isGenerating state
     * decides whether a tap starts or cancels an update.
     */
    private var avatarGifCreator: AvatarGifCreator? = null

    private var avatarUpdateStartTime = 0L

    /**
     * Does nothing while a generation is already running. Otherwise it records the start time for
     * the success log, shows the progress layout at 1, hides the avatar grid and either opens the
     * avatar editor or fetches the profile through checkAvatarEngine.
     */
    private fun startUpdatingAvatarEmotions() {
        if (avatarGifCreator?.isGenerating() == true) {
            return
        }
        avatarUpdateStartTime = System.currentTimeMillis()
        AppLog.logLabelEvent("avatar", "avatar_emoji_panel_update_start")
        mViewBinding.emojiLayout.avatarGifStatusTxt.text = resources.getString(R.string.avatar_emoji_update)
        checkAvatarEngine()
        mViewBinding.emojiLayout.avatarUpdateLayout.setVisible()
        viewModel.setAvatarUpdateProgress(1) //先显示初始进度1
        mViewBinding.emojiLayout.pokeAvatarRv.setGone()
    }

    /**
     * Only a PokeAvatarAdapter is updated. Any other adapter, or none, leaves the grid as it is.
     */
    private fun updateAvatarEmotions(binding: LayoutEmojiBinding, data:List<AvatarEmotionBean>) {
        val adapter = binding.pokeAvatarRv.adapter
        if (adapter is PokeAvatarAdapter) {
            adapter.update(data)
        }
    }

    private fun updateAvatarUpdateProgress(progress : Int) {
        //更新面板不可见时不刷新进度
        if (mViewBinding.emojiLayout.avatarUpdateLayout.visibility != View.VISIBLE) {
            return
        }
        // Posted to the layout's queue, so the bar and label change on the main thread after any
        // pending layout pass.
        mViewBinding.emojiLayout.avatarUpdateLayout.post {
            mViewBinding.emojiLayout.avatarUpdateProgress.progress = progress
            val updateStr = resources.getString(R.string.avatar_emoji_update_progress)
            val formatStr = updateStr.subSequence(0, updateStr.indexOf("%"))
            mViewBinding.emojiLayout.avatarUpdateTxt.text = String.format(formatStr.toString(), "$progress%")
        }
    }

    /**
     * Stops and clears the generator, restores the underlined update label and swaps the progress
     * layout back to the grid, then logs by status. For example, a start at 1000 ms and an end at
     * 6500 ms logs update_duration "5500". Status values outside the four shown are not logged.
     */
    private fun updateEndAvatarEmotions(status : Int) {
        Logger2.tag("avatar_gif").log("updateEndAvatarEmotions: $status")
        avatarGifCreator?.stopAndClear()
        mViewBinding.emojiLayout.avatarGifStatusTxt.text = resources.getString(R.string.label_update_now)
        mViewBinding.emojiLayout.avatarGifStatusTxt.setTextColor(resources.getColor(com.telmezo.basic.R.color.color_59))
        mViewBinding.emojiLayout.avatarGifStatusTxt.paint.isUnderlineText = true
        mViewBinding.emojiLayout.avatarUpdateLayout.setGone()
        mViewBinding.emojiLayout.pokeAvatarRv.setVisible()
        when(status) {
            -2 -> AppLog.logValueEvent("avatar", "avatar_emoji_panel_update_fail", "close_board")
            0 -> AppLog.logValueEvent("avatar", "avatar_emoji_panel_update_fail", "fail")
            -1 -> AppLog.logValueEvent("avatar", "avatar_emoji_panel_update_fail", "cancel")
            1 -> {
                AppLog.logEvent("avatar", "avatar_emoji_panel_update_success", hashMapOf("update_duration" to (System.currentTimeMillis() - avatarUpdateStartTime).toString()))
            }
        }

    }

    /**
     * The shader spans the widest visible line, counting at most maxLines lines. For line widths
     * 180, 240 and 90 px with maxLines 2, only the first two lines are checked, giving 240. The
     * layout must already exist, which holds once the text watcher runs.
     */
    private fun updateShader(editText: EditText){
        var maxWidth = 0f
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

    /**
     * Drops the @ target, so later sends in sendCommentForLiveRoom carry no at-user.
     */
    fun clearAtUser(){
        atUser = null
    }

    /**
     * The host hears 1001 before the fragment goes away. Popping is skipped when the manager is
     * destroyed or its state is saved, because popBackStackImmediate would throw then. Match
     * inputs, or fragments without a manager, finish the whole activity instead.
     */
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

    /**
     * Clears the danmu gift lists, releases the keyboard watcher, resets the soft input mode
     * unless custom mode is on, saves emoji history, restores the player's autoPlay and posts a
     * zero keyboard height and location -1 so listeners reset their layout.
     */
    override fun onDestroyView() {
        avatarGifCreator?.let { avatarGifCreator = null }
        super.onDestroyView()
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

        GlobalPlayer.getInstance().autoPlay = autoPlay

        EventBusHelper.post(KeyboardHeightEvent(0, true))
        EventBusHelper.post(LocationHolder(-1))

        handler.removeCallbacks(runnable)

        // Chat stores the text per uid even when it is empty, which clears an older draft. MV
        // stores it only for a top-level comment with non-blank text, so blank input leaves an
        // earlier cache untouched.
        var text = (mViewBinding.editText.text ?: "").toString().trim()
        if (forChat) {
            UidTextCache.setText(uid, text)

        }else if (refer == "mv" && viewModel.repliedComment == null && text.isNotBlank()) {
            // 未发送的评论放到缓存
            playbackUnsentCache = text
        }

        // An h5 page that got no success result hears status 0 when the input closes.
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
        // Hiding here keeps the keyboard from staying up over whatever screen takes the
        // foreground.
        hideSoftInput()
    }

    override fun onResume() {
        super.onResume()
        // Restores the panel heights from the watcher. With the keyboard open, the quick row gets
        // 40dp and the emoji panel 0; otherwise the emoji panel takes the reported height. A
        // missing edit text returns out of the let.
        activity?.let {
            val pair = keyboardWatcher?.getKeyboardState(it, mViewBinding.editText ?: return@let)
            if (pair != null) {
				Logger2.tag("keyboard").debug("onresume:${pair.first}, ${pair.second}")
                if(pair.first) {
					mViewBinding.quickEmojiRv.layoutParams.height = dpIntToPxInt(40)
                    mViewBinding.emojiLayout.root.layoutParams.height = 0
                }else {
                    mViewBinding.emojiLayout.root.layoutParams.height = pair.second
                }

            }
        }
        // 500 ms after resume, it posts the close view's bottom edge minus a dimension, so
        // listeners can place their slot views above the input. For example, close at y 1200 with
        // height 150 and a dimension of 48 posts 1302.
        lifecycleScope.launchWhenResumed {
            delay(500)
            val localtion = intArrayOf(0,0)
            mViewBinding.close?.getLocationInWindow(localtion)
            AnalyticsTracker.bus.post("event_change_slot_view_position", localtion[1] + (mViewBinding.close?.height ?: 0) - AppResourceCache.getDimenSecondary().toInt())
        }
    }

    /**
     * Uses the same keys as the arguments, so onViewCreated can merge this Bundle over them and
     * read both through getArgs. EXTRA is written only for h5 with parameters present.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("for_match", forMatch)
        outState.putBoolean("auto_play", autoPlay)
        outState.putString("UID", uid)
        outState.putBoolean("for_chat", forChat)
        outState.putBoolean("with_color_font", withColorFont)
        outState.putBoolean("show_gif_first", showGifFirst)
        outState.putString("REFER" , refer)
        if (refer == "h5" && !h5InputParams.isNullOrEmpty()) {
            outState.putSerializable("EXTRA", h5InputParams)
        }
    }

    /**
     * onViewCreated replaces it with max_length from logExtra, or -1 when that key is absent.
     * setEditTextFilter treats any value above -1 as a fixed limit.
     */
    private var maxLengthSpecify = Int.MAX_VALUE

    /**
     * Bounds from logExtra min and max. While either is crossed, the send button is grey and
     * unclickable; null means no bound on that side.
     */
    private var minValueForInt: Int? = null

    private var maxValueForInt: Int? = null

    private var showShadowBg = false

    private var viewControlData: EmojiTabVisibility? = null

    /**
     * From logExtra "type". Only "number" changes behaviour: range gating of the send button, plus
     * a numeric keyboard for refer webview.
     */
    private var inputTypeSpecify: String = "text"

    /**
     * From logExtra "custom_hint". When set, it replaces the refer-based hint unless a reply is in
     * progress.
     */
    private var customHintText: String? = null

    var logExtra: HashMap<String, String>? = null

    private var showType: Int = 0

    private val emojiController = EmojiController()

    /**
     * getArgs must run first, because refer, uid and the flags it sets are read by everything
     * below. autoPlay is turned off for the input's lifetime and restored in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.track("event_change_slot_view_position_original", null)

        GlobalPlayer.instance.autoPlay = false

        arguments?.let(this::getArgs)
        // Only gifts both listed in config and known locally are kept, in config order. For a
        // config of A, B and C where only A and C are known, the lists become [A, C]. Their prices
        // fill the two labels only when exactly two match.
        val danmuGifts = GiftManager.getGiftResources()
        val giftData = ConfigManager.xConfig.danmuGiftList
        if (!giftData.isNullOrEmpty() && showRoomDanmuSwitch()) {
            // 从配置的礼物列表给指定的礼物排优先级
            giftData.forEach { gfit ->
                if (danmuGifts.containsKey(gfit.giftId)) {
                    danmuGiftIds.add(gfit.giftId)
                    danmuGiftsList.add(danmuGifts[gfit.giftId]!!)
                }
            }

            if (!danmuGiftsList.isNullOrEmpty() && danmuGiftsList.size == 2) {
                mViewBinding.tvLowLevelDanmu.text =
                    String.format(getString(R.string.JuniorRoombullet_Price), danmuGiftsList[0].coinCount)
                mViewBinding.tvHighLevelDanmu.text =
                    String.format(getString(R.string.SeniorRoombullet_Price), danmuGiftsList[1].coinCount)
            }
        }
        // This runs after the arguments pass, so any field getArgs sets from the saved state
        // overrides the value it set from the arguments; keys the saved state lacks keep theirs.
        savedInstanceState?.let { saved -> getArgs(Bundle(arguments ?: Bundle()).apply { putAll(saved) }) }

        // A missing max_length gives -1, which setEditTextFilter reads as no fixed limit.
        maxLengthSpecify = logExtra?.get("max_length")?.toInt() ?: -1
        minValueForInt = logExtra?.get("min")?.toInt()
        maxValueForInt = logExtra?.get("max")?.toInt()
        inputTypeSpecify = logExtra?.get("type") ?: "text"
        customHintText = logExtra?.get("custom_hint")

        // Only the webview input switches to a numeric keyboard. Elsewhere, number mode only gates
        // the send button.
        if (refer == "webview" && inputTypeSpecify == "number") {
            mViewBinding.editText?.inputType = InputType.TYPE_CLASS_NUMBER
        }

        if (refer == "fans_club_name") {
            mViewBinding.sendText.text = getString(R.string.mask_send)
        }
        // With ADJUST_RESIZE the window shrinks above the keyboard, so the input sits on top of
        // it. Custom input mode leaves that choice to the host.
        if (!customInputModel) {
            activity?.window?.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
        if (showShadowBg) {
            context?.let {
                mViewBinding.close.setBackgroundColor(ContextCompat.getColor(it, com.telmezo.basic.R.color.black_alpha_30))
            }
        }

        // Must run before checkSupportBullet and resetEditHint, which both read whether MV danmaku
        // is enabled.
        DanmakuSettings.updateMvDanmakuEnabled(
            refer,
            viewModel.repliedComment != null,
            viewModel.inputRepository.getMvScene()
        )

        mViewBinding.quickEmojiRv.layoutManager =
            LinearLayoutManager(mViewBinding.quickEmojiRv.context, RecyclerView.HORIZONTAL, false)
        // Close logs finish tag 12 and back logs 13. The back callback is bound to
        // viewLifecycleOwner, so it is removed together with the view.
        mViewBinding.close.setOnClickListener {
            keyboardFinishLog(FROM_CLOSE)
            finish()
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                keyboardFinishLog(13)
                finish()
            }
        })
        // Focus is requested so that the keyboard opened by showSoftInput targets this field.
        // setEditTextFilter installs the first length limit before any text arrives.
        mViewBinding.editText.run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            findFocus()
            setEditTextFilter()
            // A tap rebinds the quick emojis that carry sound or are type two, then scrolls to the
            // bottom after layout through post.
            setOnClickListener {
                checkSendShowQuickMicAudioEmoji()

                // 滑到底部
                mViewBinding.scrollView.post {
                    mViewBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
                }
            }

            // Both the key and long-click listeners return false, so the platform's default
            // handling still runs.
            setOnKeyListener { _, _, _ ->
                false
            }

            setOnLongClickListener {
                false
            }
            // beforeTextChanged records the old length so afterTextChanged can tell a deletion.
            // Typeface spans and the gradient shader are reapplied on every change. Any exception
            // is swallowed so typing never crashes.
            addTextChangedListener(object : TextWatcher {
                private var previousLength = 0
                override fun afterTextChanged(editable: Editable?) {
                    editable ?: return
                    try {
                        EmojiManager.applyTypefaceSpans(editable)
                        updateShader(mViewBinding.editText)

                        // Deleting into a bare mention clears it completely. For a target named
                        // abc, going from "@abc " to "@abc" empties the field and drops atUser.
                        if (previousLength > editable.length && atUser != null) {
                            if (editable.contains("@") && editable.toString() == "@${atUser?.screenName}") {
                                mViewBinding.editText.setText("")
                                atUser = null
                            }
                        }
                        // For range 1 to 99, "0" greys and disables send and returns early, while
                        // "50" turns send pink and clickable again if it was disabled. The colour
                        // is reset only when the button was unclickable.
                        if (inputTypeSpecify == "number") {
                            val curVal = NumberUtils.parseIntSafe(editable.toString())
                            if (minValueForInt != null && curVal < minValueForInt!!) {
                                mViewBinding.sendText.isClickable = false
                                mViewBinding.sendText.textColor = Color.GRAY
                                return
                            }
                            if (maxValueForInt != null && curVal > maxValueForInt!!) {
                                mViewBinding.sendText.isClickable = false
                                mViewBinding.sendText.textColor = Color.GRAY
                                return
                            }
                            if (!mViewBinding.sendText.isClickable) {
                                mViewBinding.sendText.setTextColorRes(R.color.colorFF4D94)
                                mViewBinding.sendText.isClickable = true
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    previousLength = s?.length ?: 0
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            EmojiManager.getTypeface()?.let {
                this.typeface = it
            }
            // On API 26 and 27 only, the field draws in a software layer.
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            resetEditHint()
        }
        // Starts with no frame animation picked: gifId is "0" and the preview and cancel views are
        // hidden.
        setFrameAnim(null)
        mViewBinding.frameAnimCancel.setOnClickListener {
            setFrameAnim(null)
        }
        mViewBinding.imageEmoji.setOnClickListener {
            showOrHideEmojiPanel()
        }
        // The options are the configured chat style colours plus the empty colour, which comes
        // last. After a pick, the button shows as selected unless the view model's colour is -999.
        mViewBinding.imageFontColor.setOnClickListener {
            val colorData = arrayListOf<StyleColor>()
            colorData.apply {
                ConfigManager.xConfig.chatStyleColors.forEach {
                    this.add(StyleColor(it))
                }
                this.add(ConfigManager.emptyColor)
            }
            showVIPTipDialog(colorData, viewModel.getStyledColor()) {
                viewModel.setStyledColor(it)
                mViewBinding.imageFontColor.isSelected = viewModel.getStyledColor() != -999
                mViewBinding.editText.requestLayout()
            }
        }
        mViewBinding.sendText.setClickWithDelay { clickSendTextBtn() }
        // The emoji layout gets the edit holder, peer uid, mode flags and the MV scene; the tabs
        // are then filtered by viewControlData.
        emojiController.setupEmojiLayout(
            mViewBinding.emojiLayout, emojiEdit, uid, forChat, showGifFirst, refer,
            viewModel.inputRepository.getMvScene(), viewModel
        )
        emojiController.setupEmojiTabs(mViewBinding.emojiLayout, viewControlData)
        // This path opens at 244dp with the quick row gone and registers no keyboard listener.
        // After 100 ms it feeds the panel a synthetic down and move touch at (0, 100).
        if (showGifFirst) {
            mViewBinding.emojiLayout.root.visibility = View.VISIBLE
            mViewBinding.emojiLayout.root.layoutParams.height = 244.dpIntToPxInt()
            mViewBinding.quickEmojiRv.visibility = View.GONE
            mViewBinding.quickEmojiRv.layoutParams.height = 0
            if (!forChat) {
                mViewBinding.imageEmoji.setBackgroundResource(R.drawable.shape_rect_input_icon_gift)
            }
            app.executor.ServiceExecutors.mainHandler.postDelayed({
                mViewBinding.emojiLayout.root.dispatchEvent(
                    MotionEvent.ACTION_DOWN, 0f, 100f,
                    android.os.SystemClock.uptimeMillis()
                )
                mViewBinding.emojiLayout.root.dispatchEvent(
                    MotionEvent.ACTION_MOVE, 0f, 100f,
                    android.os.SystemClock.uptimeMillis()
                )
            }, 100L)
            // showType 2 hides the delete button, bullet switch, text field, emoji button and send
            // button, leaving a 17dp edit row above the panels.
            if (showType == 2) {
                mViewBinding.emojiLayout.deleteEmojiBtn.setGone()
                mViewBinding.bulletSw.setGone()
                mViewBinding.editTextLayout.setGone()
                mViewBinding.imageEmoji.setGone()
                mViewBinding.sendText.setGone()
                mViewBinding.editLayout.layoutParams.height = 17.dpIntToPxInt()
            }
        } else {
            mViewBinding.emojiLayout.root.visibility = View.GONE
            mViewBinding.emojiLayout.root.layoutParams.height = 0
            if (mViewBinding.quickEmojiRv.adapter != null) {
                mViewBinding.quickEmojiRv.setVisible()
            }
            mViewBinding.quickEmojiRv.layoutParams.height = 40.dpIntToPxInt()
            checkSendShowQuickMicAudioEmoji()
            registerKeyBoardListener()
            app.executor.ServiceExecutors.mainHandler.postDelayed({
                mViewBinding.scrollView.post { mViewBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN) }
            }, 100L)
        }
        // Only with_color_font inputs get the colour font panel, which starts collapsed. Other
        // inputs hide both the panel and its button.
        if (withColorFont) {
            setVipColorFont()
            mViewBinding.fontLayout.layoutParams.height = 0
        } else {
            hideVipColorFont()
        }
        mViewBinding.bulletSw.setDarkMode()
        checkSupportBullet()

        initTip()

        // The webview and fans club inputs have no emoji button, so the field's end margin shrinks
        // by 30dp into that space. For example, 95dp becomes 65dp.
        if (refer == "webview" || refer == "fans_club_name") {
            mViewBinding.imageEmoji.setGone()
            val lm = mViewBinding.editTextLayout?.layoutParams
            (lm as? FrameLayout.LayoutParams)?.apply {
                val newEnd = marginEnd - 30.dpIntToPxInt()
                marginEnd = newEnd
                mViewBinding.editTextLayout?.layoutParams = this
            }
        } else {
            mViewBinding.imageEmoji.setVisible()
        }
        measureHeightChanged()
        // After 150 ms it scrolls to the bottom and lays the edit row's parent out again, once the
        // heights set above have been applied.
        app.executor.ServiceExecutors.mainHandler.postDelayed({
            mViewBinding.scrollView.post { mViewBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN) }

            mViewBinding.editTextLayout.apply {
                (this.parent as? LinearLayout)?.requestLayout()
            }
        }, 150L)
        initObservers()

        // Without viewControlData both lists load. With it, each list loads only when its tab is
        // shown.
        if (viewControlData == null) {
            viewModel.getFrameAnimIds(refer)
            viewModel.getMicBidEmoticons()
        } else {
            if (viewControlData?.isFrameAnimShown() == true) viewModel.getFrameAnimIds(refer)
            if (viewControlData?.isMicEmoticonsShown() == true) viewModel.getMicBidEmoticons()
        }
        viewModel.getSocialBidEmoticons(refer)
        // Loading the rich level is what later makes the userRichLevel observer show or hide the
        // live bullet switch.
        if (showRoomDanmuSwitch()) {
            viewModel.loadUserRichLevel()
        }
        val state = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launchWithScope {
            repeatOnLifecycle(state) {
            }
        }
    }

    private var isOwner = false

    private var isImmersive = false

    private var mMv: MV? = null

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Runs after the views restore their saved state, so text the field brought back is wiped.
        super.onViewStateRestored(savedInstanceState)
        // 强行清空输入框的文字
        mViewBinding.editText.setText("")
    }

    fun setAtUserText(user: User) {
        atUser = user
    }

    fun setInputResultListener(listener: EmojiController.InputResultListener?){
        this.inputResultListener = listener
    }

    /**
     * Must be called before the view is created, because getArgs copies the MV into the input
     * repository from this field.
     */
    fun setMv(mv: MV?){
        mMv = mv
    }

    override fun bindingView(): FragmentInputFragmentBinding {
        return FragmentInputFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Built on first use, and shared by the emoji controller and the quick emoji adapters.
     */
    private val emojiEdit by lazy { EmojiEditHolder(this) }

    @JvmName("emojiEditHolder")
    private fun getEmojiEdit(): EmojiEditHolder = emojiEdit

    /**
     * The last value posted as KeyboardHeightEvent, so an unchanged height is not posted again.
     */
    private var lastPostHeight = 0

    /**
     * "0" means no frame animation is attached. setFrameAnim sets it, and sendComment sends it
     * ahead of avatarGifId when both are set.
     */
    private var gifId = "0"

    private var lastQuickLoc = 0

    /**
     * Set by the danmu length filter's callback. After that, setEditTextFilter takes the branch
     * without the callback.
     */
    private var autoClose: Boolean = false

    /**
     * When true, live sends go out as danmu gifts, the text limit becomes 40 and the normal
     * comment path is skipped.
     */
    internal var forDanmuGift: Boolean = false

    /**
     * The comment request in flight. It is disposed before a new one starts and in onDestroy, so a
     * late reply cannot reach a dead fragment.
     */
    private var disposable: Disposable? = null

    private var avatarGifId = "0"

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * "" means the user has not touched the MV bullet switch, "1" means it was turned on and "2"
     * turned off. setEditTextFilter reads it to pick a length limit.
     */
    private var bulletSendTag = ""

    // Applies the picked colour font, or leads to a reward ad / the VIP page when it is locked
    private val onFontColorChanged: (String?) -> Unit = { color ->
        val rewardedFont = ClientConfigManager.config.vipColorFonts?.firstOrNull {
            color == it.id && it.hasReward
        }
        if (!color.isNullOrBlank() && (!ColorFontManager.isVipColor(color) || rewardedFont != null)) {
            val oldColor = ColorFontManager.currentColorId
            ColorFontManager.currentColorId = color
            mViewBinding.editText.paint.shader = null
            val colors = ColorFontManager.getColors()
            if (colors.size > 1) {
                mViewBinding.editText.paint.shader =
                    ColorFontShader.createShader(color, mViewBinding.editText.width)
                mViewBinding.editText.invalidate()
                mViewBinding.imageFontColor.setColorFilter(colors[colors.size - 1])
            } else if (colors.size == 1) {
                mViewBinding.editText.textColor = colors[0]
                mViewBinding.imageFontColor.setColorFilter(colors[0])
            } else {
                val white = resources.getColor(com.mbridge.msdk.R.color.white)
                mViewBinding.editText.textColor = white
                mViewBinding.imageFontColor.setColorFilter(white)
            }
            UmengLogger.logEvent(
                "comment", "change_comment_color",
                mapOf("current_color" to color, "old_color" to oldColor)
            )
            colorFontAdapter.changeCurColor(oldColor, color)
        } else {
            // A locked colour leads to a reward ad when one is available, logs the click by refer
            // and closes with tag 10. Otherwise it opens the VIP page and closes with tag 11.
            // Nothing happens when no activity is found.
            val activity: FragmentActivity? = ActivityUtils.findFragmentActivity(context)
            if (activity != null) {
                if (ColorFontManager.isRewardAdColor(color) && AdManager.canShowRewardAd(colorRewardType)) {
                    if (ClientConfigManager.isRewardCheckEnabled()) {
                        RewardCheckLauncher.launch(activity, colorRewardType, refer)
                    } else {
                        AdManager.showRewardAd(activity, colorRewardType, refer)
                    }
                    when (refer) {
                        REFER_CHAT -> AppLog.logClick("message", "reward_ad_click_color")
                        REFER_MV -> {
                            val mv = viewModel.inputRepository.mv
                            if (mv?.vocalType == 1) {
                                AppLog.logClick("minisite_chorus", "reward_ad_click_color")
                            } else {
                                AppLog.logClick("minisite", "reward_ad_click_color")
                            }
                        }
                        REFER_COMMENT -> AppLog.logClick("msg:comment", "reward_ad_click_color")
                    }
                    keyboardFinishLog(10)
                    finish()
                } else {
                    AccountManager.openVipPage(activity, "comment", refer = refer)
                    keyboardFinishLog(11)
                    finish()
                }
            }
        }
    }

    /**
     * Built at construction from onFontColorChanged, which is declared above it. That order
     * matters, because property initializers run top to bottom.
     */
    private val colorFontAdapter = ColorFontAdapter(emptyList(), onFontColorChanged)

    private val colorFontLayoutManager = GridLayoutManager(context, 3)

    /**
     * Kept as one instance, so setVipColorFont can remove it before adding it and the decoration
     * never stacks.
     */
    private val colorFontDecoration = object : RecyclerView.ItemDecoration() {}

    /**
     * Both observers are fields so that removeObserver finds the same instance before it is
     * observed again.
     */
    private val rewardAdObserver = Observer<UserRewards> { rewards ->
        colorFontAdapter.notifyDataSetChanged()
    }

    private val memberDayObserver = Observer<Boolean> { isMemberDay ->
        colorFontAdapter.notifyDataSetChanged()
    }

    /**
     * An emotion the user does not own yet starts an avatar update. An owned one is sent directly
     * for the game, chat and live refers. For any other refer it becomes the previewed gif that
     * goes out with the next comment.
     */
    private val avatarOnClick: (AvatarEmotionBean) -> Unit = { bean ->
        Logger.tag(TAG_AVATAR_GIF).d("avatarOnClick: $bean")
        if (bean.privId.isNotEmpty()) {
            AvatarTracker.trackClick(bean.privId)
        }
        if (bean.isHas == false) {
            startUpdatingAvatarEmotions()
        } else {
            when (refer) {
                REFER_GAME -> action?.invoke(ACTION_AVATAR_GIF_SEND, bean)
                REFER_CHAT -> {
                    val privId = bean.privId
                    if (!uid.isBlank() && !privId.isNullOrBlank()) {
                        ConversationSender.sendAvatarGif(uid, privId, bean.gifUrl ?: "")
                    }
                }
                REFER_LIVE_ROOM -> viewModel.sendAvatarGifMessage(bean.privId ?: "0")
                REFER_LIVE_AUDIO_INPUT -> LiveRoomApi.sendAvatarGif(bean.privId ?: "0")
                REFER_LIVE_VIDEO_INPUT -> LiveRoomApi.sendAvatarGif(bean.privId ?: "0")
                else -> setAvatarPreview(bean)
            }
        }
    }

    /**
     * Reloads the stored danmaku settings and marks the medium or small size as selected with its
     * tint. Non-VIP users see the tip image while medium is not selected.
     */
    private fun applyBulletSetting() {
        // 字体大小设置
        DanmakuSettings.loadSettings()
        val size = DanmakuSettings.getFontSize()
        when (size) {
            DanmakuSettings.FontSize.MEDIUM -> {
                // 正常
                mViewBinding.bulletFontSizeMedium.isSelected = true
                mViewBinding.bulletFontSizeMedium.setColorFilter(ContextCompat.getColor(mViewBinding.bulletFontSizeMedium.context, com.coul.skinlibrary.R.color
                        .text_color))
                mViewBinding.bulletFontSizeSmall.isSelected = false
                mViewBinding.bulletFontSizeSmall.setColorFilter(ContextCompat.getColor(mViewBinding.bulletFontSizeSmall.context, R.color.white))
            }
            DanmakuSettings.FontSize.SMALL -> {
                // 小
                mViewBinding.bulletFontSizeMedium.isSelected = false
                mViewBinding.bulletFontSizeMedium.setColorFilter(ContextCompat.getColor(mViewBinding.bulletFontSizeMedium.context, R.color.white))
                mViewBinding.bulletFontSizeSmall.isSelected = true
                mViewBinding.bulletFontSizeSmall.setColorFilter(ContextCompat.getColor(mViewBinding.bulletFontSizeSmall.context, com.coul.skinlibrary.R.color.text_color))
            }
            else -> {
            }
        }

        mViewBinding.bulletFontSizeMediumTip.setImageRes(if (!AccountManager.isVip && !mViewBinding.bulletFontSizeMedium.isSelected) R.drawable.live_danmu_normal_bg else
            R.color.transparent)
    }

    /**
     * owner_relation is added only when the room owner is not the current user, and prefer_content
     * only when logged in. The fragment's own logExtra is merged last, so its keys override the
     * values computed here.
     */
    private fun applySocialLogs(logExtra: HashMap<String, String>) {
        val roleRelation = this.getViewModel().roomRepository.currentRoom()?.owner?.takeUnless { it.isSelf }?.let {
            LiveRoomLog.roomRepository.currentRoom()?.ownerRelation
        }
        roleRelation?.also {
            logExtra["owner_relation"] = it.toString()
        }

        if (AccountManager.isLoggedIn) {
            val clientPreferType =
                    this.getViewModel().roomRepository.currentRoom()?.enterRoomPrefer?.preferContent
            clientPreferType?.also { logExtra["prefer_content"] = it }
        }
        val isInSocialGame =
                this.getViewModel().roomRepository.isInSocialGame(AccountManager.currentUidOrFallback)
        val gameTag = if (isInSocialGame) "1" else "0"
        logExtra.put("is_in_social_game", gameTag)
        logExtra["room_sub_type"] = this.getViewModel().roomRepository.currentRoom()?.roomSubType.toString()
        this.logExtra?.also {
            logExtra.putAll(it)
        }
    }

    /**
     * Only the frame-animation quick adapter qualifies. Its emojis that carry sound or are type
     * two are bound to the edit holder.
     */
    private fun checkSendShowQuickMicAudioEmoji() {
        val adapter = mViewBinding.quickEmojiRv.adapter as? QuickFrameAnimAdapter
                ?: return

        adapter.data.values.forEach {
            if (it.hasSoundFile() || it.isTypeTwo) {
                getEmojiEdit().bindEmoji(it)
            }
        }
    }

    /**
     * If MV danmaku is on, the switch shows and defaults to on until the user toggles it once. If
     * the input is a live room without it, the switch starts with sending disabled, waiting for
     * the rich level. Otherwise the switch and its settings are hidden.
     */
    private fun checkSupportBullet() {
        if (DanmakuSettings.isMvDanmakuEnabled()) {
            mViewBinding.bulletSw.setCenterImageResource(R.drawable.live_danmu_content)
            mViewBinding.bulletSw.setVisibleOrGone(true)
            // 用户未手动切换过时默认开启弹幕
            val isChecked = if (!StoragePrefs.getDefaultPrefs().getBoolean("bullet_send_mv", false)) {
                true
            } else {
                DanmakuSettings.isSendEnabled
            }

            mViewBinding.bulletSw.setCheck(isChecked)
            bulletChecked(isChecked, false)
            mViewBinding.bulletSw.setOnCheckListener { _, isChecked ->
                val editor = StoragePrefs.getDefaultPrefs().edit()
                editor.putBoolean("bullet_send_mv", true)
                editor.apply()
                bulletSendTag = if (isChecked) "1" else "2"

                // Turning bullets on is refused when the text is too long. For 150 measured
                // characters against a limit of 140, the switch goes back off and the toast shows
                // both numbers.
                val maxLen = ConfigManager.xConfig.danmakuConfig.danmaMaxCharacterCount ?: 140
                val measure = EmojiTextCounter(mViewBinding.editText.paint, maxLen)
                val curLen = measure.measureLength(mViewBinding.editText.text.toString())
                if (isChecked && curLen > maxLen) {
                    mViewBinding.bulletSw.setCheck(false)

                    ToastUtils.toastMessageDefault(App.getInstance(), String.format(getString(R.string.MVPlay_DanmuOverText2), curLen, maxLen))
                    return@setOnCheckListener
                }

                bulletChecked(isChecked, true)
            }
            val layoutParams = mViewBinding.editTextLayout.getLayoutParams() as? FrameLayout.LayoutParams
            // Moves the field 62dp right to make room for the switch. The other layouts use 12dp.
            layoutParams?.setMarginStart(DisplayUtils.dpIntToPxInt(62))
            mViewBinding.bulletSettingLayout.setVisibleOrGone(DanmakuSettings.isSendEnabled)
            // For non-VIP users, picking the medium size through the button or its tip applies it
            // and then closes the input, with tags 2 and 3.
            mViewBinding.bulletFontSizeMedium.setOnClickListener {
                activity?.let {
                    // 正常
                    DanmakuSettings.applyFontSize(it, DanmakuSettings.FontSize.MEDIUM, refer)
                    EventLogger.logEvent("minisite", "click_danmu_fontsize_1")
                    applyBulletSetting()
                    if (!AccountManager.isVip) {
                        keyboardFinishLog(2)
                        finish()
                    }
                }
            }
            mViewBinding.bulletFontSizeMediumTip.setOnClickListener {
                activity?.let {
                    // 正常
                    DanmakuSettings.applyFontSize(it, DanmakuSettings.FontSize.MEDIUM, refer)
                    EventLogger.logEvent("minisite", "click_danmu_fontsize_1")
                    applyBulletSetting()
                    if (!AccountManager.isVip) {
                        keyboardFinishLog(3)
                        finish()
                    }
                }
            }
            mViewBinding.bulletFontSizeSmall.setOnClickListener {
                activity?.let {
                    // 小
                    DanmakuSettings.applyFontSize(it, DanmakuSettings.FontSize.SMALL, refer)
                    EventLogger.logEvent("minisite", "click_danmu_fontsize_0")
                    applyBulletSetting()
                }
            }
            applyBulletSetting()
        } else {
            if (showRoomDanmuSwitch()) {
                val layoutParams = mViewBinding.editTextLayout.getLayoutParams() as? FrameLayout.LayoutParams
                layoutParams?.setMarginStart(DisplayUtils.dpIntToPxInt(12))
                DanmakuSettings.setSendEnabled(false)
                setEditTextFilter()
            } else {
                mViewBinding.bulletSw.setVisibleOrGone(false)
                val layoutParams = mViewBinding.editTextLayout.getLayoutParams() as? FrameLayout.LayoutParams
                layoutParams?.apply {
                    setMarginStart(DisplayUtils.dpIntToPxInt(12))
                }
                mViewBinding.bulletSettingLayout.setVisibleOrGone(false)
            }
        }
    }

    /**
     * isMove is true only for a user toggle, and only then is the choice posted to the server. The
     * filter and hint are rebuilt because both depend on the send state.
     */
    private fun bulletChecked(isChecked: Boolean, isMove: Boolean) {
        DanmakuSettings.setSendEnabled(isChecked)

        if (isMove) DanmakuSettings.postSendSwitch(isChecked) { _, _ -> }
        // 修改提示文案
        setEditTextFilter()
        resetEditHint()
        EventLogger.logEvent("minisite",if (isChecked) "click_danmubutton_open" else "click_danmubutton_close")
        mViewBinding.bulletSettingLayout.setVisibleOrGone(DanmakuSettings.isSendEnabled)
    }

    /**
     * Opens the avatar editor with code 105 when the avatar is not ready. Otherwise it goes
     * straight to fetching the profile.
     */
    private fun checkAvatarEngine() {

        if (!getViewModel().avatarRepository.isAvatarReady(false)) {
            getViewModel().avatarRepository.openAvatarEditor(105, false, null, mapOf("refer" to "update_avatar_emoji"))
        } else {
            sendAvatarDataTemp()
        }
    }

    /**
     * Logs the choice under a page name from refer, then stores the gift and its id in the view
     * model and swaps the two icons. Index 1 needs both lists to hold two entries. Indexes other
     * than 0 and 1 only log.
     */
    internal fun chooseDanmuGift(index: Int) {
        val logTag = when (refer) {
            "live_video" -> "live_room"
            "live_audio" -> "radio_room"
            else -> "ktv_room"
        }
        val logExtra = hashMapOf<String, String>().also {
            it["room_id"] = getViewModel().getRoomIdByRefer(refer)
            val ownerUid = getViewModel().ownerUid
            if (!ownerUid.isNullOrBlank()) {
                it["owner_id"] = getViewModel().ownerUid.orEmpty()
            }
            it["bullet_type"] = if (index == 0) "common_bullet" else "advanced_bullet"
        }
        LogHelper.logEvent(logTag, "bullet_type_btn_click", logExtra)

        when (index) {
            0 -> {
                getViewModel().setCurGiftId(danmuGiftIds[0])
                getViewModel().setCurDanmuGift(danmuGiftsList[0])

                mViewBinding.ivLowLevelDanmu.setImageResource(R.drawable.ic_live_danmu_gift_select)
                mViewBinding.ivHighLevelDanmu.setImageResource(R.drawable.ic_level_danmu_gift_level_up)
            }
            1 -> {
                getViewModel().setCurGiftId(danmuGiftIds[1])
                getViewModel().setCurDanmuGift(danmuGiftsList[1])

                mViewBinding.ivLowLevelDanmu.setImageResource(R.drawable.ic_live_danmu_gift_un_select)
                mViewBinding.ivHighLevelDanmu.setImageResource(R.drawable.ic_live_danmu_chosen)
            }
        }
    }

    /**
     * Sends the typed text along one route, chosen first by forChat, then forMatch, then refer.
     * Blank input and the live-room and interactive_game text routes turn sendSuccess false. When it
     * stays true, the field is cleared and the comment-or-chat counters fire.
     */
    private fun clickSendTextBtn() {

        DebugLog.e("KaraInputFragment send:${mViewBinding.editText.text}")
        var sendSuccess: Boolean = true

        val content = (mViewBinding.editText.text ?: "").toString()

       // Non-empty input bumps a first-time counter for MV comments or for the live refers.
       if(content.isNotEmpty()){
           if(refer == "mv"){
               EventTracker.track("Comment_MV_1st_only", 1, 7)
           }else if(refer == "live_room" ||
                   refer == "live_audio" ||
                   refer == "live_video"){
               EventTracker.track("Comment_In_Room_1st_only", 1, 7)
           }
       }

        // Chat trims the text and sends only when something remains. Empty text leaves the field
        // untouched.
        if (forChat) {
            var msg = content.orEmpty().trim().toString()
            sendSuccess = msg.isNotEmpty()
            if (msg.isNotEmpty()) {
                ConversationSender
                        .sendTextMessage(uid, msg,
                                "chat_send_click")

            }
        } else {
            // Newlines become spaces. An attached frame or avatar gif allows a send with empty
            // text.
            var msg = content.orEmpty().trim().replace("\n", " ")
            if (msg.isEmpty() && gifId == "0" && avatarGifId == "0") {
                toastResourceFragmentDefault(R.string.input_comment_empty)
                sendSuccess = false
            } else if (forMatch) {
                keyboardFinishLog(14)
                finish()
            } else {

                if (gifId != "0") {
                    if (viewModel.inputRepository.currentMv()?.vocalType == 1) {
                        UmengLogger.onEvent("minisite_chorus", "click_tab_gif_success")
                    } else {
                        UmengLogger.onEvent("minisite", "click_tab_gif_success")
                    }
                }

                if (refer == "h5") {
                    sendCommentForH5(msg)
                } else if (refer == "live_room" ||
                        refer == "live_audio" ||
                        refer == "live_video") {
                    val logExtra1 = hashMapOf<String, String>()
                    logExtra1["room_id"] = viewModel.roomRepository.currentRoomId()
                    logExtra1["position"] = LiveRoomRepository.RoomPosition.position()
                    logExtra1["content"] = "word"
                    logExtra1["tag_content"] = LiveRoomRepository.RoomPosition.tagContent()
                    if(refer == "live_room" && viewModel.roomRepository.currentRoomLevel() != null){
                        val level = viewModel.roomRepository.currentRoomLevel()
                        logExtra1["lid"] = level?.lid.toString()
                        logExtra1["lvl"] = level?.level.toString()
                        logExtra1["room_sub_type"] = viewModel.roomRepository.roomSubType().value.toString()
                        logExtra1["role"] = level?.role.toString()
                        logExtra1["is_singer"] = if (level?.isSinger == true) "1" else "0"
                        logExtra1["play_way_type"] = viewModel.roomRepository.playWayType.toString()
                        logExtra1["is_new_user_room"] = viewModel.roomRepository.isNewUserRoom().toString()
                    }
                    logExtra1["room_label"] = LiveRoomRepository.RoomPosition.roomLabel()
                    applySocialLogs(logExtra1)
                    mutableMapOf(Pair("room_id", viewModel.roomRepository.currentRoomId())).putAll(logExtra1)
                    if(refer == "live_room"){
                        logExtra1["game_type"] = ""
                        UmengLogger.logEventWithParams("ktv_room", "ktv_click_comment_success", logExtra1)
                        AppLog.logEvent("ktv_room", "send_comment", logExtra1)
                        LogHelper.trackCommentKtvRoom()
                    }
                    // The danmu-gift path leaves sendSuccess true, so the field is cleared.
                    if (!forDanmuGift) {
                        sendSuccess = sendCommentForLiveRoom(msg, HashMap<String?, String?>(logExtra1))
                    } else {
                        viewModel.sendDanmuGift(msg,refer)
                    }
                    EventBusHelper.post(RoomLiveSendCommentEvent(sendSuccess))
                } else if (refer == "interactive_game") {
                    if (!forDanmuGift) {
                        sendSuccess = sendCommentForLiveRoom(msg)
                    } else {
                        action?.invoke(1003, Pair(viewModel.curGiftId, msg))
                    }

                    EventBusHelper.post(RoomLiveSendCommentEvent(sendSuccess))
                } else if (refer == "webview" || refer == "fans_club_name"  || refer == "turn_table_game"
                    ) {
                    action?.invoke(1002, content)
                    keyboardFinishLog(15)
                    finish()
                } else {
                   if (refer == "mv"){
                       if (viewModel.inputRepository.currentMv()?.vocalType == 1){
                           UmengLogger.logEventWithParams("minisite_chorus", "click_comment_success", mutableMapOf(Pair("1", "vocal_type")))
                       }else{
                           UmengLogger.logEventWithParams("minisite", "click_comment_success", mutableMapOf(Pair(viewModel.inputRepository.currentMv()?.vocalType.toString(),"vocal_type")))
                       }
                   }
                    // Content type 1 carries a frame gif, 2 an avatar gif and 0 plain text.
                    if (gifId != "0") {
                        sendComment(msg, 1)
                    } else if(avatarGifId != "0"){
                        sendComment(msg, 2)
                    } else {
                        sendComment(msg, 0)
                    }
                }
            }

        }

        // On success the counters fire and the field is cleared. For MV, sendComment is
        // asynchronous, so this runs before the request returns.
        if(sendSuccess){
            LogHelper.trackCommentorChat()
            FirebaseLogger.reportCommentorChat()
            if (mViewBinding.editText != null) {
                mViewBinding.editText.setText("")
            }
        }
    }

    /**
     * Sends nothing without a room level. A negative role is logged as "0".
     */
    internal fun commentSendAppLogEvent(sendType: String) {
        if(viewModel.roomLevel == null) {
            return
        }
        val logExtra1 = hashMapOf<String, String>()
        logExtra1["room_id"] = viewModel.getRoomIdByRefer(refer)
        logExtra1["owner_id"] = viewModel.getOwnerUidByRefer(refer)
        logExtra1["lid"] = viewModel.roomLevel?.lid.toString()
        val role = viewModel.roomLevel?.role!!
        logExtra1["role"] = if(role < 0) "0" else viewModel.roomLevel?.role.toString()
        logExtra1["room_sub_type"] = viewModel.roomRepository.roomSubType().value.toString()
        logExtra1["is_new_user_room"] = viewModel.roomRepository.isNewUserRoom().toString()
        logExtra1["lvl"] = viewModel.roomLevel?.level.toString()
        logExtra1["game_type"] = ""
        logExtra1["is_singer"] = if (viewModel.roomLevel?.isSinger == true) "1" else "0"
        logExtra1["content"] = sendType
        logExtra1["room_label"] = LiveRoomRepository.RoomPosition.roomLabel()
        applySocialLogs(logExtra1)
        AppLog.logEvent("ktv_room", "send_comment", logExtra1)
    }

    /**
     * Called twice in onViewCreated, once with the arguments and once with the saved state merged
     * over them. UID feeds both the view model's owner uid and this fragment's uid.
     */
    private fun getArgs(bundle: Bundle) {
        viewModel.repliedComment = bundle.getParcelable("COMMENT")
        if(mMv == null){
            viewModel.inputRepository.updateMv(null)
        }else{
            viewModel.inputRepository.updateMv(mMv)
        }
        autoPlay = bundle.getBoolean("auto_play", false)
        forMatch = bundle.getBoolean("for_match", false)
        forChat = bundle.getBoolean("for_chat", false)
        showGifFirst = bundle.getBoolean("show_gif_first", false)
        isOwner = bundle.getBoolean("is_owner", false)
        viewModel.ownerUid = bundle.getString("UID", "")
        withColorFont = bundle.getBoolean("with_color_font", false)
        customInputModel = bundle.getBoolean("custom_input_mode", false)
        showType = bundle.getInt("show_type", 0)
        showShadowBg = bundle.getBoolean("show_shadow_bg", false)
        uid = bundle.getString("UID", "")
        refer = bundle.getString("REFER", "")

        // EXTRA is read only for h5. For other refers the map stays empty.
        if (refer == "h5") {
            (bundle.getSerializable("EXTRA")
                    as? HashMap<String, String>)?.let {
                h5InputParams.putAll(it)
            }
        }

        logExtra = bundle.getSerializable("log_extra") as HashMap<String, String>?

        isImmersive = bundle.getBoolean("immersive")
    }

    /**
     * Playback position in whole seconds. For example, 65432 ms gives 65.
     */
    private val playbackTime: Long
        get() = playbackTimeMs / 1000

    /**
     * The immersive player's position, or the global player's position when it holds the same MV,
     * or 0 otherwise, for example when no MV is set.
     */
    private val playbackTimeMs: Long
        get() = if (isImmersive) {
            PlayerManager.instance.position
        } else if (viewModel.inputRepository.currentMv()?.mvId == GlobalPlayer.instance.mv?.mvId &&
                viewModel.inputRepository.currentMv() != null) {
            GlobalPlayer.instance.currentPosition
        } else {
            0L
        }

    /**
     * live_room reads the repository, interactive_game reads room_id from logExtra ("" when
     * absent), and every other refer reads LiveRoomApi.
     */
    internal val roomId: String
        get() = if (refer == "live_room") {
            viewModel.roomRepository.currentRoomId()
        } else if (refer == "interactive_game") {
            logExtra?.get("room_id") ?: ""
        } else {
            LiveRoomApi.roomId
        }

    /**
     * Posts VisibilityFlag(false) after hiding. Failures, such as a call made after the view is
     * gone, are logged instead of thrown.
     */
    internal fun hideSoftInput() {
        try {
            mViewBinding.editText?.let { editText ->
                editText.hideSoftKeyboard()
            }
            EventBusHelper.post(VisibilityFlag(false))
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * With the colour button gone, the field's end margin is set to cover the space it took.
     */
    private fun hideVipColorFont() {
        mViewBinding.fontLayout.visibility = View.GONE
        mViewBinding.imageFontColor.visibility = View.GONE
        val params = mViewBinding.editTextLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = DisplayUtils.dpIntToPxInt(95)
        mViewBinding.editTextLayout.layoutParams = params
        (mViewBinding.editTextLayout.layoutParams as? FrameLayout.LayoutParams)
                ?.rightMargin = DisplayUtils.dpIntToPxInt(96)
    }

    /**
     * Builds the 5-column avatar grid and the update label. The label starts an update or cancels
     * a running one, and the observers below carry the generation from config to upload.
     */
    private fun initAvatar(layout: LayoutEmojiBinding, refer: String) {
        val state = Lifecycle.State.RESUMED
        viewLifecycleOwner.lifecycleScope.launchCoroutine {
            viewLifecycleOwner.repeatOnLifecycle(state) {
            }
        }
        Logger2.tag("avatar_gif").d("initAvatar: $refer")
        layout.pokeAvatarRv.adapter = PokeAvatarAdapter(avatarOnClick, refer)
        layout.pokeAvatarRv.layoutManager = GridLayoutManager(layout.root.context, 5)
        layout.pokeAvatarRv.addItemDecoration(AvatarItemDecoration(layout.pokeAvatarRv))
        // The label is underlined, as a link, only while no generation runs.
        mViewBinding.emojiLayout.avatarGifStatusTxt.paint.isUnderlineText =
            !(avatarGifCreator?.isGenerating == true)
        mViewBinding.emojiLayout.avatarGifStatusTxt.setOnClickListener {
            DebugLog.info(
                Logger2.tag("avatar_gif"),
                "click avatarGif update ${avatarGifCreator?.isGenerating?.toString() ?: "null"}"
            )
            // A cancel sets progress to 0 and ends with status -1.
            if (avatarGifCreator?.isGenerating == true) {
                // A second click while generating cancels the update
                viewModel.setAvatarUpdateProgress(0)
                updateEndAvatarEmotions(-1)
            } else {
                AvatarTracker.trackEmojiPanelUpdateClick()
                if (viewModel.isNeed2UpdateAvatarEmotions) {
                    startUpdatingAvatarEmotions()
                } else {
                    ToastUtils.toastCenterApp(getString(R.string.Avatar_GIFPanel_AlreadyNew))
                }
            }
        }
        // An empty or missing list is ignored, so the grid keeps its current items.
        viewModel.avatarEmotionBeanLiveData.observe(viewLifecycleOwner) { emotions: AvatarEmotionsBean? ->
            emotions?.list?.takeIf { it.isNotEmpty() }?.let {
                updateAvatarEmotions(mViewBinding.emojiLayout, it)
            }
        }
        viewModel.isShowAvatarUpdateTip.observe(viewLifecycleOwner) { show: Boolean? ->
            when (show) {
                true -> {
                    mViewBinding.emojiLayout.avatarGifStatusBar.setBackgroundColor(
                        resources.getColor(R.color.color_teal_A400)
                    )
                    mViewBinding.emojiLayout.avatarGifStatusBar.setVisible()
                }
                else -> mViewBinding.emojiLayout.avatarGifStatusBar.setGone()
            }
        }
        avatarGifCreator = viewModel.avatarGifCreator
        // Progress goes through the view model, which feeds avatarUpdateProgress and so
        // updateAvatarUpdateProgress. A failure is reported to the view model and the generator is
        // reset; a completed generation only resets it.
        avatarGifCreator?.generateStateLiveData?.observe(viewLifecycleOwner) { state: AvatarGifCreator.GenerateState? ->
            when (state) {
                is AvatarGifCreator.GenerateState.Progress -> {
                    DebugLog.debug(Logger2.tag("avatar_gif"), "Generating progress=${state.progress}")
                    viewModel.setAvatarUpdateProgress(state.progress)
                }
                is AvatarGifCreator.GenerateState.Failed -> {
                    viewModel.setSaveAvatarFail()
                    avatarGifCreator?.reset()
                }
                is AvatarGifCreator.GenerateState.Completed -> {
                    Logger2.tag("avatar_gif").i("Success size=${state.gifMap.size}")
                    avatarGifCreator?.reset()
                }
                else -> {}
            }
        }

        // A new config starts generation only when there are emotions to save and nothing is
        // already generating.
        viewModel.avatarConfig.observe(viewLifecycleOwner) {
            it?.let {
                activity?.also { ac ->
                    val avatar = viewModel.avatarEmotions2Save
                    Logger2.tag("avatar_gif").d("avatarConfig: $it")
                    if (avatar.isNotEmpty() && avatarGifCreator?.isGenerating != true) {
                        avatarGifCreator?.startWithActivity(ac, it, avatar)
                    }
                }
            }
        }

        // true toasts, shows 100 and refetches the emotions before ending with status 1. false or
        // null ends with status 0.
        viewModel.saveAvatarEmotionsResult.observe(viewLifecycleOwner) { result: Boolean? ->
            Logger2.tag("avatar_gif").d("avatarGifUploadResult: $result")
            if (result == true) {
                ToastUtils.toastCenterApp(resources.getString(R.string.Avatar_GIFPanel_UpdateSuccess))
                mViewBinding.emojiLayout.avatarUpdateLayout.post {
                    viewModel.setAvatarUpdateProgress(100)
                }
                viewModel.getAvatarEmotions()
            }
            updateEndAvatarEmotions(if (result == true) 1 else 0)
        }

    }

    /**
     * The high-level danmu needs a rich level of at least 40; below that, including an unknown
     * level, it shows a toast.
     */
    private fun initDanmuGift() {
        mViewBinding.clLowLevelDanmu.setOnClickListener {
            chooseDanmuGift(0)
        }

        mViewBinding.clHeighLevelDanmu.setOnClickListener {
            if ((viewModel.userRichLevel.value?.level ?: 0) >= 40) {
                chooseDanmuGift(1)
            } else {
                activity?.let {
                    ToastUtils.toastMessageDefault(
                        it,
                        getString(R.string.danmu_send_tips)
                    )
                }
            }
        }
    }

    /**
     * The avatar panel is set up only when config says the avatar feature is available.
     */
    private fun initObservers() {
        if (ClientConfigManager.config.avatarVersionAvailable()) {
            initAvatar(mViewBinding.emojiLayout, refer)
        }

        getViewModel().frameList.observe(viewLifecycleOwner) {
            emojiController.bindFrameEmojis(
                mViewBinding.emojiLayout,
                refer != "match",
                getEmojiEdit(), refer, it
            )
        }

        // The webview and fans club inputs hide the quick row. An empty list, or refer match,
        // falls back to the local poke emojis. Decorations are removed before one is added, so
        // repeated emissions replace it instead of stacking.
        getViewModel().quickEmojis.observe(viewLifecycleOwner) { emojis ->
            with(mViewBinding.quickEmojiRv) {
                if (refer == "webview" || refer == "fans_club_name") {
                    setGone(this)
                } else if (emojis.isNullOrEmpty() || refer == "match") {
                    setVisible(this)
                    EmojiManager.getPokeEmojiItems()?.let {
                        adapter =
                            QuickEmojiAdapter(it, getEmojiEdit())
                        for (i in 0 until itemDecorationCount) {
                            this.removeItemDecorationAt(i)
                        }
                        this.addItemDecoration(
                            EmojiItemDecoration(
                                this
                            )
                        )
                    }
                } else {
                    setVisible(this)
                    this.adapter = QuickFrameAnimAdapter(emojis, getEmojiEdit(), refer)
                    for (i in 0 until itemDecorationCount) {
                        this.removeItemDecorationAt(i)
                    }
                    this.addItemDecoration(
                        FrameItemDecoration(
                            this
                        )
                    )
                }
            }
        }

        getViewModel().micBigEmoticons.observe(viewLifecycleOwner) { items ->
            items?.let {
                emojiController.bindMicBigEmoticons(
                    mViewBinding.emojiLayout,
                    getEmojiEdit(), refer, it
                )
            }
        }

        getViewModel().bigImages.observe(viewLifecycleOwner) { items ->
            items?.let {
                emojiController.bindBigImages(
                    mViewBinding.emojiLayout,
                    getEmojiEdit(), refer, it
                )
            }
        }

        getViewModel().bigImageBtnShow.observe(viewLifecycleOwner) {
            it ?: return@observe
            emojiController.showBigImageButton(
                mViewBinding.emojiLayout,
                it
            )
        }

        // The switch shows for rich level 25 and above in a live room that is not the user's own,
        // and starts unchecked. Below that, it and its settings are hidden and the margin returns
        // to 12dp.
        getViewModel().userRichLevel.observe(viewLifecycleOwner) {
            if (it.level >= 25 && showRoomDanmuSwitch()) {
                // Page name the bullet switch events are logged under
                val logrefer = when (refer) {
                    "live_room" -> "ktv_room"
                    "live_audio" -> "radio_room"
                    "live_video" -> "live_room"
                    else -> "ktv_room"
                }
                val info = HashMap<String, String>()
                info["room_id"] = getViewModel().getRoomIdByRefer(refer)
                getViewModel().ownerUid.let { ownerUid ->
                    if (ownerUid.isNotBlank()) {
                        info["owner_id"] = ownerUid
                    }
                }
                AppLog.logEvent(logrefer, "bullet_switch_show", info)

                val params = (mViewBinding.editTextLayout.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    marginStart = DensityUtils2.dpIntToPxInt(62)
                }
                mViewBinding.editTextLayout.layoutParams = params
                mViewBinding.bulletSw.apply {
                    setCenterImageResource(R.drawable.ic_voice_danmu)
                    setVisibleOrGone(true)
                    setCheck(false)
                    initDanmuGift()
                    setOnCheckListener(
                        BulletSwitchListener(logrefer, this@KaraInputFragment, this)
                    )
                }
            } else {
                mViewBinding.bulletSw.setVisibleOrGone(false)
                val params = (mViewBinding.editTextLayout.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    marginStart = DensityUtils2.dpIntToPxInt(12)
                }
                mViewBinding.editTextLayout.layoutParams = params
                mViewBinding.bulletSettingLayout.setVisibleOrGone(false)
            }
        }

        getViewModel().avatarUpdateProgress.observe(viewLifecycleOwner) {
            updateAvatarUpdateProgress(it)
        }
    }

    /**
     * Each tip checks its own one-time flag and conditions, so calling all three is harmless.
     */
    private fun initTip() {
        showDanmakuTip()
        showGifcommentTip()
        showGifEmojiTip()
    }

    /**
     * Logs only for uids listed in config. The tags tell exits apart: 1 for keyboard closed, 4 for
     * comment sent, 12 for close and 13 for back.
     */
    private fun keyboardFinishLog(tag: Int) {
        val keyboardErrorFinishUserList =
                ClientConfigManager.config.keyboardErrorFinishUserList
        if (keyboardErrorFinishUserList != null && keyboardErrorFinishUserList
                        .contains(AccountManager.instance.currentUidOrFallback)) {
            val info = HashMap<String, String>()
            info["refer"] = refer
            info["finish_tag"] = tag.toString()
            AppLog.logEvent("poke_keyboard", "finish", info)
        }
    }

    /**
     * Lays the container out now and once more 500 ms later through runnable. Each call queues
     * another delayed run.
     */
    private fun measureHeightChanged() {
        mViewBinding.inputFragmentContainer.requestLayout()
        handler.postDelayed(runnable, 500)
    }

    /**
     * Sets the same shader or solid colour as setVipColorFont, from the currently available fonts.
     */
    private fun onMemberDayChanged(init: Boolean) {
        // 更新字体颜色
        val colorFontManager = ColorFontManager.instance
        val scheme = colorFontManager.activeColorScheme
        val availableFonts = colorFontManager.getAvailableFonts()
        colorFontAdapter.setColors(availableFonts)
        mViewBinding.editText.paint.shader = null
        val colors = colorFontManager.getGradientColors(availableFonts)
        if (colors.size > 1) {
            mViewBinding.editText.paint.shader =
                ColorFontShader.instance.getGradientShader(
                    scheme,
                    mViewBinding.editText.width
                )
            mViewBinding.editText.invalidate()
            mViewBinding.imageFontColor.setColorFilter(colors[colors.size - 1])
        } else if (colors.size == 1) {
            mViewBinding.editText.textColor = colors[0]
            mViewBinding.imageFontColor.setColorFilter(colors[0])
        } else {
            val white = resources.getColor(R.color.white)
            mViewBinding.editText.textColor = white
            mViewBinding.imageFontColor.setColorFilter(white)
        }
    }

    /**
     * A keyboard drop caused by a panel switch only clears the matching flag. The emoji icon
     * changes only while the manager can still take changes. Any other drop means the user
     * dismissed the keyboard, so the input closes with tag 1.
     */
    private fun onSoftInputOff() {
        if (switchEmojiPanel) {
            if (fragmentManager?.isDestroyed == false && fragmentManager?.isStateSaved == false) {
                mViewBinding.imageEmoji.setBackgroundResource(R.drawable.ic_input_smile)
            }
            switchEmojiPanel = false
        } else if (switchColorFontPanel) {
            switchColorFontPanel = false
        } else {
            keyboardFinishLog(1)
            finish()
        }
    }

    /**
     * The stored height is at least 244dp. For example, an 800 px keyboard where 244dp is 732 px
     * stores 800.
     */
    private fun onSoftInputOn(keyBoardHeight: Int) {
        softInputHeight = Math.max(DensityUtils2.dpIntToPxInt(244), keyBoardHeight)
        mViewBinding.imageEmoji.setBackgroundResource(R.drawable.ic_input_keyboard)
        if (mViewBinding.quickEmojiRv.adapter != null) {
            setVisible(mViewBinding.quickEmojiRv)
        }
        mViewBinding.quickEmojiRv.layoutParams.height = DensityUtils2.dpIntToPxInt(40)
        checkSendShowQuickMicAudioEmoji()
    }

    private fun onDefaultStateClick(view: View) {
        showDefaultState()
        measureHeightChanged()
    }

    /**
     * Delete on key-down removes the whole last glyph, so an emoji made of several chars goes in
     * one press.
     */
    private fun onDeleteKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            mViewBinding.editText.deleteLastGlyph()
            true
        } else {
            false
        }
    }

    private fun onLongClickEdit(v: View): Boolean {
        DebugLog.logDebug("setOnLongClickListener:setOnLongClickListener")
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
     * Does nothing once detached. Otherwise it collapses the quick row, registers the keyboard
     * listener and posts visible.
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

    /**
     * A filter sized to the text's length is set first so the whole default text fits.
     * setEditTextFilter then puts back the normal limit.
     */
    private fun applyDefaultEditText() {
        if (!isAdded) return
        val text = resolveDefaultText()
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
     * Posts the divider's window y minus the quick row height. For example, y 1500 with a 120 px
     * row posts 1380. Repeats are skipped, and on an exception 0 is posted once.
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
        // On an exception, 0 is posted once and later failures return true.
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
     * Applies only to non-members. The gif must be marked ad reward 1, match gifId and have
     * privilege 1 for this refer. A reward count is then used, and chat inputs close with tag 5.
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
     * Runs after a successful comment. It spends the gif reward first, then the colour reward if
     * the comment's colour scheme is an unlocked reward colour.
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

    private fun registerKeyBoardListener() {
        activity?.let { act ->
            keyboardWatcher = KeyboardWatcher.getInstance().register(act, act.window?.decorView) { isSoftInputOn, keyboardHeight ->
                DebugLog.logDebug("onKeyboardStateChange:$isSoftInputOn\t$keyboardHeight")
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
     * The text colour panel: one round swatch per option (the no-colour option last, drawn
     * outlined), the current one framed. Colours are a members' feature: for others a tap shows
     * the VIP-only tip and nothing is picked.
     */
    private fun showVIPTipDialog(colors: List<StyleColor>, current: Int, onPick: (Int) -> Unit) {
        val ctx = context ?: return
        val row = android.widget.LinearLayout(ctx).apply {
            orientation = android.widget.LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER
            val pad = 16.dpIntToPxInt()
            setPadding(pad, pad, pad, pad)
        }
        val dialog = android.app.AlertDialog.Builder(ctx).setView(
            android.widget.HorizontalScrollView(ctx).apply { addView(row) }
        ).create()
        val size = 32.dpIntToPxInt()
        colors.forEach { option ->
            val value = option.colorInt
            val swatch = View(ctx).apply {
                background = android.graphics.drawable.GradientDrawable().apply {
                    shape = android.graphics.drawable.GradientDrawable.OVAL
                    if (value == StyleColor.NO_COLOR) {
                        setColor(android.graphics.Color.TRANSPARENT)
                        setStroke(1.dpIntToPxInt(), android.graphics.Color.GRAY)
                    } else {
                        setColor(value)
                    }
                    // The current colour gets a white 3dp ring, which also replaces the grey
                    // outline of the no-colour option.
                    if (value == current) setStroke(3.dpIntToPxInt(), android.graphics.Color.WHITE)
                }
                setOnClickListener {
                    if (!AccountManager.instance.isMember()) {
                        android.widget.Toast.makeText(ctx, R.string.VIP_VipOnly, android.widget.Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    onPick(value)
                    dialog.dismiss()
                }
            }
            row.addView(swatch, android.widget.LinearLayout.LayoutParams(size, size).apply {
                marginEnd = 12.dpIntToPxInt()
            })
        }
        dialog.show()
    }

    /**
     * Without a custom hint, the hint comes from refer; MV danmaku mode has its own. A custom hint
     * is used only when not replying. A reply always ends on "reply to" with the author's name.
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
            // Emoji spans are built off the main thread and the hint is set back on Main. The
            // launch uses the fragment's scope rather than the view's.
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

    /** Refreshes the reward-ad row and re-applies the bullet settings when rewards arrive. */
    private fun onRewardAdUpdated(rewards: UserRewards?) {
        // null rewards change nothing. Otherwise the reward row is refreshed and the bullet size
        // selection is redrawn.
        if (rewards != null) {
            colorFontAdapter.refreshRewardAd()
            applyBulletSetting()
        }
    }

    /** Re-posts the input height and the quick-reply list height. */
    private fun postInputHeightTask() {
        postInputHeight()
        postQuickRVHeight(false)
    }

    /**
     * Asks the view model for the avatar profile, which feeds avatarConfig and so starts
     * generation in initAvatar.
     */
    fun sendAvatarDataTemp() {
        val tree = Logger2.tag("avatar_gif")
        DebugLog.logWithTag(tree, "sendAvatarDataTemp")
        viewModel.getAvatarProfile()
    }

    /**
     * A bullet send is refused with a toast when the current MV does not allow danmaku. Any
     * earlier request is disposed before the new body is built.
     */
    private fun sendComment(str: String, contentType: Int) {
        val dmSettings = DanmakuSettings
        val sendWithBullet = dmSettings.isMvDanmakuEnabled() && dmSettings.isSendEnabled()
        if (sendWithBullet) {
            // 当前MV不允许发送弹幕
            val mv = viewModel.inputRepository.getNowMV()
            if (mv != null && !mv.canSendDanmaku()) {
                toastR(R.string.tips_local_area_live_close)
                return
            }
        }

        disposable?.dispose()

        LogHelper.trackComment()
        val api = HttpManager.api

        val commentType = CommentConstant.getCommentType(viewModel.inputRepository.getNowMV())

        val mv = viewModel.inputRepository.getNowMV()
        val mvId = mv?.mvId ?: 0L
        val mvUserId = mv?.user?.uid
        val replyCommentId = viewModel.repliedComment?.id
        // A reply to a type 1 comment goes to the MV owner, falling back to the MV's uid. Other
        // replies go to the comment's author.
        val replyUserId = viewModel.repliedComment?.let { repliedComment ->
            if (repliedComment.type == 1) {
                mv?.user?.uid ?: mv?.uid
            } else {
                repliedComment.user?.uid
            }
        }

        // A colour scheme that does not parse becomes 0. A gif id that does not parse is sent as
        // null.
        val colorScheme = try {
            ColorFontManager.getActiveColorScheme().toInt()
        } catch (_: Exception) {
            0
        }

        val gifId = try {
            if (this.gifId != "0") {
                this.gifId.toInt()
            } else if (this.avatarGifId != "0") {
                this.avatarGifId.toInt()
            } else {
                0
            }
        } catch (_: Exception) {
            null
        }
        val recordTime = playbackTime
        val timePoint = playbackTimeMs
        val fontSize = dmSettings.getFontSize().value
        val position = dmSettings.getPosition().value
        val publishType = if (sendWithBullet) 1 else 0
        disposable = api.publishComment2(
            CommentPublishBody(
                str,
                commentType,
                mvId,
                mvUserId,
                recordTime,
                replyCommentId,
                replyUserId,
                colorScheme,
                gifId,
                publishType,
                timePoint,
                contentType,
                fontSize,
                position
            )
        ).unwrapOnMainThread().subscribe(
            { data: CommentBean ->
                val mv = viewModel.inputRepository.getNowMV()
                // The visit log carries bullet size, position and colour for bullet sends, and
                // comment_color otherwise.
                if (mv != null) {
                    val commentId = data.comment?.id.toString()
                    val map = HashMap<String, String>().apply {
                        put("comment_id", commentId)
                        viewModel.repliedComment?.also { put("comment_to", it.id.toString()) }
                        put("refer", refer)
                        if (sendWithBullet) {
                            put("bullet_type", "1")
                            put("bullet_fontsize", dmSettings.getFontSize().value.toString())
                            put("bullet_site", dmSettings.getPosition().value.toString())
                            put("bullet_color", ColorFontManager.getActiveColorScheme())
                        } else {
                            put("comment_color", ColorFontManager.getActiveColorScheme())
                            put("bullet_type", "0")
                        }
                    }

                    VisitTracker.logComment(mv, map)
                }


                if (refer == "mv") {
                    if (viewModel.inputRepository.getNowMV()?.vocalType == 1) {
                        UmengLogger.logEventWithParams(
                            "minisite_chorus",
                            "send_comment",
                            hashMapOf(PairFactory.pairOf("1", "vocal_type"))
                        )
                    } else {
                        UmengLogger.logEventWithParams(
                            "minisite",
                            "send_comment",
                            hashMapOf(
                                PairFactory.pairOf(
                                    viewModel.inputRepository.getNowMV()?.vocalType.toString(),
                                    "vocal_type"
                                )
                            )
                        )
                    }
                    //清除评论覆盖发送状态缓存
                    if (viewModel.repliedComment == null) {
                        setPlaybackUnsentCache(null)
                    }

                    // 弹幕发送打点 event = send_danmaku
                    if (sendWithBullet) {
                        val vocalType = viewModel.inputRepository.getNowMV()?.vocalType
                        val location = if (vocalType == 1) "minisite_chorus" else "minisite"
                        val data = hashMapOf(
                            PairFactory.pairOf("mv_id", viewModel.inputRepository.getNowMV()?.mvId.toString()),
                            PairFactory.pairOf("play_type", viewModel.inputRepository.getNowMV()?.playType.toString()),
                            PairFactory.pairOf("play_subtype", viewModel.inputRepository.getNowMV()?.playSubtype.toString()),
                            PairFactory.pairOf("vocal_type", viewModel.inputRepository.getNowMV()?.vocalType.toString())
                        );
                        AppLog.logEvent(location, "send_danmaku", data)
                    }

                }

                // A reply without a comment stops here: no toast, no event and the input stays
                // open.
                val comment = data.comment ?: return@subscribe
                processRewardUse(comment)
                toastR(R.string.comment_success)

                EventBusHelper.post(DanmakuCommentEvent(comment, data.danmaku))

                // After success it posts the comment event, checks the rating prompt after 500 ms,
                // shows the permission guide on a live activity and closes with tag 4. On error
                // only a toast shows, and the input stays open.
                Handler(Looper.getMainLooper()).postDelayed({
                    AppEvaluateManager.checkAndShow()
                }, 500)

                KaraBaseActivity.currentActivity()?.also { act ->
                    if (!act.isFinishing) {
                        NotificationManager2.showPermissionGuide(act, 3)
                    }
                }
                // 上报键盘关闭原因
                keyboardFinishLog(4)
                finish()
            },
            { error ->
                toastError(error)
            })
    }

    /**
     * The bullet check matches sendComment. The page's own parameters are merged with content,
     * colour, gif and playback fields, then numeric fields are parsed.
     */
    private fun sendCommentForH5(msg: String) {
        val dmSettings = DanmakuSettings
        val sendWithBullet = dmSettings.isMvDanmakuEnabled() && dmSettings.isSendEnabled()
        val publishType = if (sendWithBullet) 1 else 0

        if (sendWithBullet) {
            // 当前MV不允许发送弹幕
            val mv = viewModel.inputRepository.getNowMV()
            if (mv != null && !mv.canSendDanmaku()) {
                toastR(R.string.tips_can_not_send_danmaku)
                return
            }
        }

        h5InputParams.put("content", msg)
        h5InputParams.put("color_scheme", ColorFontManager.getActiveColorScheme())
        h5InputParams.put("gif_id", this.gifId)
        val params = HashMap<String, Any?>()
        params.putAll(h5InputParams)
        params["publish_type"] = publishType
        params["content_font_size"] = dmSettings.getFontSize().value
        params["content_position"] = dmSettings.getPosition().value






        val colorScheme = try {
            ColorFontManager.getActiveColorScheme().toInt()
        } catch (_: Exception) {
            0
        }
        params["color_scheme"] = colorScheme

        // gifId here is the field. The local gifId is declared only further down.
        val isGif = gifId != "0"
        var contentType = if (isGif) 1 else 0
        params["content_type"] = contentType
        params["time_point"] = playbackTimeMs

        // 没有可解析的 comment_to 时不发送
        val commentTo = try {
            // A comment_to missing from the page's parameters, or one that does not parse as Long,
            // stops the send with no request. The earlier writes into h5InputParams remain.
            params["comment_to"]?.toString()?.toLong() ?: return
        } catch (_: Exception) {
            return
        }
        params["comment_to"] = commentTo

        val commentType = try {
            params["comment_type"]?.toString()?.toInt() ?: 0
        } catch (_: Exception) {
            0
        }
        params["comment_type"] = commentType

        // A gif id that does not parse becomes null, and the mapNotNull below drops null values
        // from the request.
        val gifId = try {
            params["gif_id"]?.toString()?.toLong()
        } catch (_: Exception) {
            null
        }
        params["gif_id"] = gifId

        // The visit log is given an empty MV, since an h5 input has no MV.
        val processedMV = MV()
        val logParams = HashMap<String, String>()
        logParams.putAll(h5InputParams.mapNotNull { (key, value) -> value?.let { key to it } })

        if (sendWithBullet) {
            logParams["bullet_type"] = "1"
            logParams["bullet_fontsize"] = dmSettings.getFontSize().value.toString()
            logParams["bullet_site"] = dmSettings.getPosition().value.toString()
            logParams["bullet_color"] = ColorFontManager.getActiveColorScheme()
        } else {
            logParams["bullet_type"] = "0"
        }

        VisitTracker.logComment(processedMV, logParams)

        disposable?.dispose()
        LogHelper.trackComment()

        // Set before the request, so a close during the request counts as a send in onDestroyView.
        isSendingH5Comment = true

        disposable = HttpManager.api
            .publishComment2H5(params.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
            .unwrapOnMainThread()
            .subscribe(
                {
                    // Success posts status 1 with the comment id ("0" when absent) and closes with
                    // tag 6. Errors are wrapped as a KaraHttpException with code -1 when they are
                    // not one already.
                    val commentId = it.comment?.id ?: 0L
                    val data = hashMapOf<String, Any?>(
                        PairFactory.pairOf("status", 1),
                        PairFactory.pairOf("comment_id", commentId.toString())
                    )
                    DebugLog.logDebug("onCommentSentResultEvent mViewBinding.commentId -> $commentId")
                    EventBusHelper.post(ActionResult("", null, data))
                    // 上报键盘关闭原因
                    keyboardFinishLog(6)
                    finish()
                },
                { error ->
                    isSendingH5Comment = false
                    val exception = if (error !is KaraHttpException) {
                        KaraHttpException(-1, getErrorMessage(error))
                    } else {
                        error
                    }
                    EventBusHelper.post(ActionResult("", exception, null))
                    toastError(error)
                })
    }

    private fun sendCommentForLiveRoom(msg: String, anchorWithLabels: HashMap<String?, String?>? = null): Boolean{
        // Returns false only when the text is just the mention. For target abc, "@abc" is refused,
        // while "@abc hi" sends " hi" with abc's uid. Paths 0 and 2 neither clear the field nor
        // close.
        when(showType){
            0->{
                viewModel.sendTextMessage(msg)
            }
            2->{
                action?.invoke(1002,msg)
            }else ->{
                val userIds = ArrayList<String>()
                var comment = msg
                if (comment.contains("@")) {
                    if (atUser != null) userIds.add(atUser!!.uid)
                    if (!atUser?.screenName.isNullOrBlank()) {
                        if (msg.trim() == "@" + atUser?.screenName) return false
                        comment = msg.trim().replace("@" + atUser?.screenName, "")
                    }
                }
                LiveRoomApi.sendTextComment(
                    text = comment,
                    at = userIds,
                    anchorWithLabels = anchorWithLabels,
                    quadrupleDamage = viewModel.fromAnchorInvite == true
                )
                // The LiveRoomApi path clears the field, closes with tag 7 and then drops the @
                // target.
                mViewBinding.editText?.setText("")
                keyboardFinishLog(7)
                finish()
                atUser = null
            }

        }
        return true
    }

    /**
     * A null bean or blank privId resets avatarGifId to "0" and hides the preview. Otherwise the
     * static image is loaded with the placeholder.
     */
    private fun setAvatarPreview(emotionBean: AvatarEmotionBean?) {
        val id = emotionBean?.privId
        if (emotionBean == null || id.isNullOrBlank()) {
            this.avatarGifId = "0"
            setGone(mViewBinding.frameAnimPreview)
            setGone(mViewBinding.frameAnimCancel)
        } else {
            this.avatarGifId = id
            setVisible(mViewBinding.frameAnimPreview)
            mViewBinding.frameAnimPreview.loadStaticImageWithDefaults(
                info = emotionBean.gifUrl,
                options = GlideImageOptions.Builder()
                    .error(R.drawable.toolbar_frame_anim_emoji_placeholder)
                    .placeholder(R.drawable.toolbar_frame_anim_emoji_placeholder)
            )
            setVisible(mViewBinding.frameAnimCancel)
        }
    }

    /**
     * The first matching branch wins: a fixed limit (turntable also strips newlines), then chat at
     * 200, then the danmu limit with a callback until it first trips, then the same limit without
     * the callback, then danmu gifts at 40, then 140. A null danmu config limit gives 140.
     */
    fun setEditTextFilter() {
        val xConfig = ClientConfigManager.xConfig
        var max = xConfig.danmakuConfig.danmaMaxCharacterCount
        max = max ?: 140
        val message = mViewBinding.editText
        val filters: Array<InputFilter> =
            when {
                maxLengthSpecify > -1 -> {
                    if (refer == "turn_table_game") {
                        arrayOf(
                            KaraLengthInputFilter(
                                message.paint,
                                maxLengthSpecify,
                            ),
                            InputFilter { source, start, end, dest, dstart, dend ->
                                source.toString().replace("\n", "") //禁止换行
                            }
                        )
                    } else {
                        arrayOf(
                            KaraLengthInputFilter(
                                message.paint,
                                maxLengthSpecify
                            )
                        )
                    }
                }
                forChat -> {
                    arrayOf(
                        LengthLimitFilter(200)
                    )
                }
                DanmakuSettings.mSendEnabled && (bulletSendTag.isNullOrBlank() || !bulletSendTag.isNullOrBlank() && bulletSendTag == "1" && !autoClose) -> {
                    arrayOf(
                        KaraLengthInputFilter(
                            message.paint,
                            max,
                            String.format(getString(R.string.MVPlay_DanmuOverText1), max)
                        ) {
                            autoClose = true
                        }
                    )
                }
                DanmakuSettings.mSendEnabled && !bulletSendTag.isNullOrBlank() && bulletSendTag == "1" -> {
                    arrayOf(
                        KaraLengthInputFilter(
                            message.paint,
                            max,
                            String.format(getString(R.string.MVPlay_DanmuOverText1), max)
                        )
                    )
                }
                forDanmuGift -> {
                    arrayOf(
                        LengthLimitFilter(40)
                    )
                }
                else -> {
                    arrayOf(
                        KaraLengthInputFilter(
                            message.paint,
                            140,
                            getString(R.string.karaInputHint, "140")
                        )
                    )
                }
            }
        message.filters = filters

    }

    /**
     * A null bean or blank id resets gifId to "0". Otherwise the preview uses the thumbnail, or
     * soundDir when there is none.
     */
    fun setFrameAnim(emojiBean: PokeEmojiBean?) {
        val id = emojiBean?.imageId
        if (emojiBean == null || id.isNullOrBlank()) {
            this.gifId = "0"
            setGone(mViewBinding.frameAnimPreview)
            setGone(mViewBinding.frameAnimCancel)
        } else {
            this.gifId = id
            setVisible(mViewBinding.frameAnimPreview)
            mViewBinding.frameAnimPreview.loadStaticImageWithDefaults(
                info = emojiBean.thumbnail ?: emojiBean.soundDir,
            )
            setVisible(mViewBinding.frameAnimCancel)
        }

    }

    /**
     * 设置颜色字体相关UI
     */
    private fun setVipColorFont() {
        mViewBinding.editText.paint.shader = null
        val colorFonts = ColorFontManager.getAvailableFonts()
        val colors = ColorFontManager.getGradientColors(colorFonts)
        if (colors.size > 1) {
            mViewBinding.editText.paint.shader = ColorFontShader.getCurrentGradientShader(mViewBinding.editText.width)
            mViewBinding.imageFontColor.setColorFilter(colors[colors.size - 1])
            mViewBinding.editText.invalidate()
        } else if (colors.size == 1) {
            mViewBinding.editText.textColor = colors[0]
            mViewBinding.imageFontColor.setColorFilter(colors[0])

        } else {
            val color: Int = resources.getColor(R.color.white)
            mViewBinding.editText.textColor = color
            mViewBinding.imageFontColor.setColorFilter(color)
        }
        // The grid and adapter are set here, and the decoration is removed before being added so
        // it is there exactly once.
        colorFontAdapter.setColors(colorFonts)
        mViewBinding.colorFontLayout.layoutManager = colorFontLayoutManager
        mViewBinding.colorFontLayout.adapter = colorFontAdapter
        mViewBinding.colorFontLayout.removeItemDecoration(colorFontDecoration)
        mViewBinding.colorFontLayout.addItemDecoration(colorFontDecoration)
        // Redraws the grid each time the view reaches STARTED again.
        viewLifecycleOwner.lifecycleScope.launchCoroutineInScope {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                colorFontAdapter.notifyDataSetChanged()
            }
        }
        // Removing before observing keeps a single registration when this runs again for a new
        // view.
        ClientConfigManager.memberDayLiveData.removeObserver(memberDayObserver)
        ClientConfigManager.memberDayLiveData.observe(viewLifecycleOwner, memberDayObserver)
        AccountManager.userRewardsLiveData.removeObserver(rewardAdObserver)
        AccountManager.userRewardsLiveData.observe(viewLifecycleOwner, rewardAdObserver)
    }

    /**
     * 显示弹幕引导
     */
    private fun showDanmakuTip() {
        // Shown once per install and only when MV danmaku is enabled. The flag is saved before the
        // 3 second pop.
        if (!StoragePrefs.defaultPrefs.getBoolean("has_show_danmaku_tip", false) && DanmakuSettings.isMvDanmakuEnabled) {
            StoragePrefs.defaultPrefs.edit {
                putBoolean("has_show_danmaku_tip", true)
            }

            addPopView(mViewBinding.danmakuTip, 3000L)
            mViewBinding.danmakuTip.setOnClickListener {
                removeCurrentPopView()
            }
        }
    }

    /**
     * Brings the keyboard back, closes both panels, resets the emoji icon and restores the 40dp
     * quick row.
     */
    private fun showDefaultState() {
        showSoftInput()
        mViewBinding.emojiLayout.root.layoutParams.height = 0
        mViewBinding.fontLayout.layoutParams.height = 0
        mViewBinding.imageEmoji.setBackgroundResource(R.drawable.ic_toolbar_empji_entrance_2)
        mViewBinding.quickEmojiRv.layoutParams.height = DensityUtils2.dp2px(40)
    }
}

/** Sends the view one synthetic touch event (action at x, y, stamped with time). */
private fun View.dispatchEvent(action: Int, x: Float, y: Float, time: Long) {
    // Down time and event time are both the given time, with meta state 0. The event is recycled
    // right after dispatch.
    val event = MotionEvent.obtain(time, time, action, x, y, 0)
    dispatchTouchEvent(event)
    event.recycle()
}
