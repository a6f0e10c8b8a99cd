/*
 * Holds the state and callbacks of an input panel that combines a text field, emoji and GIF tabs,
 * a colour-font picker and avatar GIFs. A colour tapped in ColorFontAdapter goes to
 * onFontColorChanged. That callback either paints the edit text with the colour or gradient, or
 * sends the user to a reward ad or the VIP page and then calls finish(). A tapped avatar emotion
 * is sent along a path chosen by refer, or previewed, or starts an avatar update when the user
 * lacks it. Reward and member-day observers only redraw the colour list, and the handler's
 * runnable resets the emoji panel.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.avatar.bean.AvatarEmotionBean
import com.telmezo.android.renvolix.avatar.widget.AvatarGifCreator
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.baseview.PopAnimationCallback
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.karaemoji.ColorFontManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontShader
import com.telmezo.android.renvolix.common.karaemoji.keyboardListener.KeyboardWatcher
import com.telmezo.android.renvolix.common.karaemoji.viewmodels.InputVM
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserRewards
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.reward.RewardCheckLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import io.reactivex.disposables.Disposable
import logging.Logger
import v5.EmojiTabVisibility
import java.util.ArrayList
import java.util.HashMap

// Fragment that hosts the emoji and text input panel.
class KaraInputFragment : KaraFragment<FragmentInputFragmentBinding>() {
    /**
     * Built on first access, so the holder is not created while the fragment itself is being
     * constructed.
     */
    private val emojiEdit by lazy { EmojiEditHolder(this) }

    /**
     * Host callback that gets one of the ACTION_* codes and a payload; for example, an owned
     * avatar tapped with refer REFER_GAME invokes ACTION_AVATAR_GIF_SEND with the
     * AvatarEmotionBean.
     */
    var action: ((Int, Any) -> Unit)? = null

    private var showType = TYPE_ROOM
    private var customHintText: String? = null
    private var showShadowBg = false
    private var lastPostHeight = 0
    private var softShowing: Boolean = false
    private var isImmersive: Boolean = false
    private var withColorFont = false

    private var gifId = "0"
    private var viewControlData: EmojiTabVisibility? = null

    private val viewModel: InputVM by viewModels()

    var logExtra: HashMap<String, String>? = null
    private var lastQuickLoc = 0
    private var inputResultListener: EmojiController.InputResultListener? = null

    var danmuGiftsList: List<GiftResourcesItem> = ArrayList()

    class LocationHolder(val loc: Int)

    companion object {

        const val TAG = "KaraInputFragment"
        private const val TAG_AVATAR_GIF = "avatar_gif"

        // Lives in the companion object, so one value is shared by every instance of the fragment
        // rather than held per panel.
        private var playbackUnsentCache: String? = null
        private const val SHOW_GIF_FIRST = "show_gif_first"

        private const val FOR_CHAT = "for_chat"
        const val KEYBOARD_STATE_CHANGED_DELAY = 500L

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

        // Reward type key for GIF rewards, the counterpart of colorRewardType.
        private val gifRewardType = "pic"
        // Passed as the reward type to AdManager.canShowRewardAd, RewardCheckLauncher.launch and
        // AdManager.showRewardAd when a locked colour is tapped.
        private val colorRewardType = "color"
        const val COMMENT_MAX_LENGTH = 140

        // Codes passed as the first argument of action.
        const val ACTION_CLOSE = 1001
        const val ACTION_COMMON_SEND = 1002
        const val ACTION_DANMU_SEND = 1003
        const val ACTION_GIF_SEND = 1004
        const val ACTION_AVATAR_GIF_SEND = 1005

        // Result codes for an avatar update: 1 success, 0 failure, and negative values for a
        // cancel or a closed board.
        const val AVATAR_UPDATE_RESULT_SUCCESS = 1
        const val AVATAR_UPDATE_RESULT_FAILED = 0
        const val AVATAR_UPDATE_RESULT_CANCEL = -1
        const val AVATAR_UPDATE_RESULT_CLOSE_BOARD = -2
    }


    private var h5InputParams = HashMap<String, String>()
    private var autoClose: Boolean = false
    private var autoPlay = false
    private var forChat: Boolean = false
    private var forDanmuGift: Boolean = false
    private var forMatch: Boolean = false

    private var atUser: User? = null
    private var avatarGifCreator: AvatarGifCreator? = null
    private var avatarUpdateStartTime: Long = 0L
    private var customInputModel: Boolean = false
    private var disposable: Disposable? = null
    private var isOwner: Boolean = false
    private var isSendingH5Comment: Boolean = false
    private var keyboardWatcher: KeyboardWatcher? = null
    private var mMv: MV? = null
    private var maxValueForInt: Int? = null
    private var minValueForInt: Int? = null
    private var showGifFirst: Boolean = false
    private var softInputHeight = 0
    private var switchColorFontPanel: Boolean = false
    private var switchEmojiPanel: Boolean = false

    private var uid = ""
    private var maxLengthSpecify = -1
    private var inputTypeSpecify = "text"
    private var refer = ""
    private var avatarGifId = "0"
    private var bulletSendTag = ""

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private val handler = Handler()
    /**
     * The lambda reads emojiController only when it runs, so it does not matter that
     * emojiController is declared after it.
     */
    private val runnable = Runnable {
        emojiController.resetPanel()
    }

    private var danmuGiftIds: List<Long> = ArrayList()
    private val emojiController = EmojiController()

    // Applies the picked colour font, or leads to a reward ad / the VIP page when it is locked
    private val onFontColorChanged: (String?) -> Unit = { color ->
        val rewardedFont = ClientConfigManager.config.vipColorFonts?.firstOrNull {
            // rewardedFont is non-null only when a configured VIP font has this id and hasReward
            // is set; a null vipColorFonts list also yields null.
            color == it.id && it.hasReward
        }
        if (!color.isNullOrBlank() && (!ColorFontManager.isVipColor(color) || rewardedFont != null)) {
            // Reached when the id is non-blank and the colour is either not VIP or a rewarded VIP
            // font; a VIP id without a reward falls to the else branch instead.
            val oldColor = ColorFontManager.currentColorId
            ColorFontManager.currentColorId = color
            // Clears any earlier gradient first, so the plain textColor set in the one-colour or
            // no-colour cases is not hidden by an old shader.
            mViewBinding.editText.paint.shader = null
            val colors = ColorFontManager.getColors()
            // Two or more colours become a gradient shader sized to the edit text's current width,
            // and the icon takes the last colour; exactly one colour is applied directly.
            if (colors.size > 1) {
                mViewBinding.editText.paint.shader =
                    ColorFontShader.createShader(color, mViewBinding.editText.width)
                mViewBinding.editText.invalidate()
                mViewBinding.imageFontColor.setColorFilter(colors[colors.size - 1])
            } else if (colors.size == 1) {
                mViewBinding.editText.textColor = colors[0]
                mViewBinding.imageFontColor.setColorFilter(colors[0])
            } else {
                // An empty colour list falls back to white for both the text and the icon.
                val white = resources.getColor(com.mbridge.msdk.R.color.white)
                mViewBinding.editText.textColor = white
                mViewBinding.imageFontColor.setColorFilter(white)
            }
            UmengLogger.logEvent(
                "comment", "change_comment_color",
                mapOf("current_color" to color, "old_color" to oldColor)
            )
            // Gets both ids so the adapter can move the selection from the old colour to the new
            // one.
            colorFontAdapter.changeCurColor(oldColor, color)
        } else {
            // Blank or null ids and locked VIP colours end up here; if no FragmentActivity is
            // found, nothing happens.
            val activity: FragmentActivity? = ActivityUtils.findFragmentActivity(context)
            if (activity != null) {
                // A reward-ad colour opens an ad only if one can be shown now; otherwise the VIP
                // page opens. Either way the panel then finishes.
                if (ColorFontManager.isRewardAdColor(color) && AdManager.canShowRewardAd(colorRewardType)) {
                    // The client config decides whether the reward check flow runs or the ad is
                    // shown directly.
                    if (ClientConfigManager.isRewardCheckEnabled()) {
                        RewardCheckLauncher.launch(activity, colorRewardType, refer)
                    } else {
                        AdManager.showRewardAd(activity, colorRewardType, refer)
                    }
                    // Logs the ad click by entry point; any other refer logs nothing. For an MV,
                    // vocalType 1 is logged under the chorus page.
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
                    // Exit reason 10 marks the reward-ad exit, and 11 below marks the VIP-page
                    // exit.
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
     * Starts with an empty list; its item clicks call onFontColorChanged.
     */
    private val colorFontAdapter = ColorFontAdapter(emptyList(), onFontColorChanged)
    /**
     * Lays the colour fonts out in three columns.
     */
    private val colorFontLayoutManager = GridLayoutManager(context, 3)
    /**
     * Has no overrides, so it adds no item offsets.
     */
    private val colorFontDecoration = object : RecyclerView.ItemDecoration() {}

    /**
     * Both observers ignore the value and redraw the whole colour list, so lock and reward marks
     * follow the latest rewards or member-day state.
     */
    private val rewardAdObserver = Observer<UserRewards> { rewards ->
        colorFontAdapter.notifyDataSetChanged()
    }

    private val memberDayObserver = Observer<Boolean> { isMemberDay ->
        colorFontAdapter.notifyDataSetChanged()
    }

    /**
     * Tracks the click only for a non-empty privId. Only isHas == false starts an avatar update;
     * true or null go on to sending.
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
                    // In chat, nothing is sent unless both uid and privId are non-blank; a missing
                    // gifUrl is sent as an empty string.
                    if (!uid.isBlank() && !privId.isNullOrBlank()) {
                        ConversationSender.sendAvatarGif(uid, privId, bean.gifUrl ?: "")
                    }
                }
                // Live-room sends go through the view model, while audio and video inputs call
                // LiveRoomApi directly; a null privId is sent as "0".
                REFER_LIVE_ROOM -> viewModel.sendAvatarGifMessage(bean.privId ?: "0")
                REFER_LIVE_AUDIO_INPUT -> LiveRoomApi.sendAvatarGif(bean.privId ?: "0")
                REFER_LIVE_VIDEO_INPUT -> LiveRoomApi.sendAvatarGif(bean.privId ?: "0")
                else -> setAvatarPreview(bean)
            }
        }
    }

    /**
     * Shows both tip views when the pop animation starts and hides them when it ends; views absent
     * from the binding are skipped.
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

        // Duration of the pop animation, 3000 ms.
        override fun getDuration(): Long {
            return 3000
        }
    }

}
