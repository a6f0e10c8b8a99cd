/*
 * Builds the text-input panel when its view is created, in a fixed order. It reads the arguments,
 * then the saved state, then the options carried in logExtra. It picks the danmu gifts named in
 * the config and wires the edit text, close, back, emoji, font-colour and send controls. It then
 * lays out either the emoji panel or the keyboard with the quick-emoji row, and finally asks
 * viewModel to load emoticons, frame animations and rich level. uid and refer are lateinit, so
 * they must be assigned before onViewCreated reads them, or the read throws
 * UninitializedPropertyAccessException.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import analytics.AnalyticsTracker
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.karaemoji.DanmakuSettings
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.launchWithScope
import com.telmezo.android.renvolix.utils.setClickWithDelay
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import emojitab.EmojiTabVisibility

class KaraInputFragment : KaraFragment<FragmentInputFragmentBinding>() {

    companion object

    private var atUser: User? = null
    /**
     * onViewCreated always replaces this start value: with max_length from logExtra, or with -1
     * when that key is absent.
     */
    private var maxLengthSpecify = Int.MAX_VALUE
    private var minValueForInt: Int? = null
    private var maxValueForInt: Int? = null
    private var forChat: Boolean = false
    private var withColorFont: Boolean = false
    private var showGifFirst = false
    private var showShadowBg = false
    private var viewControlData: EmojiTabVisibility? = null
    private var customInputModel = false
    private var inputTypeSpecify: String = "text"
    private var customHintText: String? = null
    lateinit var uid: String
    var logExtra: HashMap<String, String>? = null
    lateinit var refer: String

    /**
     * Only the value 2 is tested; with showGifFirst it hides the whole text-entry row.
     */
    private var showType: Int = 0
    var danmuGiftsList: MutableList<GiftResourcesItem> = mutableListOf()

    /**
     * Filled in config order, alongside danmuGiftsList, with the id of each gift added there.
     */
    private var danmuGiftIds: MutableList<Long> = ArrayList()

    private val emojiController = EmojiController()

    class KeyboardHeightEvent(val top: Int, val close: Boolean?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.track("event_change_slot_view_position_original", null)

        GlobalPlayer.instance.setAutoPlay(false)

        arguments?.let(this::getArgs)
        val danmuGifts = GiftManager.getDanmuGifts()
        val giftData = ConfigManager.xConfig.danmuGiftList
        // Only config entries whose giftId GiftManager knows are kept, and they keep the config's
        // order, so the config sets the priority.
        if (!giftData.isNullOrEmpty() && showRoomDanmuSwitch()) {
            // 从配置的礼物列表给指定的礼物排优先级
            giftData.forEach { gfit ->
                if (danmuGifts.containsKey(gfit.giftId)) {
                    danmuGiftIds.add(gfit.giftId)
                    // The !! relies on the containsKey check just above.
                    danmuGiftsList.add(danmuGifts[gfit.giftId]!!)
                }
            }

            // Labels are set only when exactly two gifts matched: the first is the junior price
            // and the second the senior. For example, config [A, B, C] with only A and C known
            // gives [A, C], so A is junior and C senior; one or three matches leave the labels
            // unchanged.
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

        // For example, "max_length" = "20" gives 20. A value that is not an integer string makes
        // toInt throw here, as it does for min and max below.
        maxLengthSpecify = logExtra?.get("max_length")?.toInt() ?: -1
        minValueForInt = logExtra?.get("min")?.toInt()
        maxValueForInt = logExtra?.get("max")?.toInt()
        // "number" switches on the min/max check in the text watcher; the numeric keyboard is used
        // only when refer is also "webview".
        inputTypeSpecify = logExtra?.get("type") ?: "text"
        customHintText = logExtra?.get("custom_hint")

        if (refer == "webview" && inputTypeSpecify == "number") {
            mViewBinding.editText?.inputType = InputType.TYPE_CLASS_NUMBER
        }

        if (refer == "fans_club_name") {
            mViewBinding.sendText.text = getString(R.string.mask_send)
        }
        // Unless customInputModel is set, the window resizes for the soft keyboard.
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

        DanmakuSettings.updateMvDanmakuEnabled(
            refer,
            viewModel.getRepliedComment() != null,
            viewModel.inputRepository.getMvScene()
        )

        mViewBinding.quickEmojiRv.layoutManager =
            LinearLayoutManager(mViewBinding.quickEmojiRv.context, RecyclerView.HORIZONTAL, false)
        mViewBinding.close.setOnClickListener {
            keyboardFinishLog(FROM_CLOSE)
            finish()
        }
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed; it
        // passes 13 as the finish reason, where the close button passes FROM_CLOSE.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                keyboardFinishLog(13)
                finish()
            }
        })
        // Making the field focusable before requestFocus lets it take focus as soon as the panel
        // opens.
        mViewBinding.editText.run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            findFocus()
            setEditTextFilter()
            setOnClickListener {
                checkSendShowQuickMicAudioEmoji()

                // 滑到底部
                mViewBinding.scrollView.post {
                    mViewBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
                }
            }

            setOnKeyListener { _, _, _ ->
                false
            }

            setOnLongClickListener {
                false
            }
            addTextChangedListener(object : TextWatcher {
                // Set in beforeTextChanged and compared in afterTextChanged to tell a deletion
                // from an insertion.
                private var previousLength = 0
                override fun afterTextChanged(editable: Editable?) {
                    editable ?: return
                    try {
                        EmojiManager.applyTypefaceSpans(editable)
                        updateShader(mViewBinding.editText)

                        // A deletion that leaves only the mention removes it completely. For
                        // example, with screenName "Ann", text "@Ann " (5 chars) shortened to
                        // "@Ann" (4 chars) clears the field and atUser.
                        if (previousLength > editable.length && atUser != null) {
                            if (editable.contains("@") && editable.toString() == "@${atUser?.screenName}") {
                                mViewBinding.editText.setText("")
                                atUser = null
                            }
                        }
                        // For example, with min 1 and max 100, "0" or "150" greys out sendText and
                        // makes it unclickable. The early return skips the re-enable step below.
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
                            // sendText is re-enabled only after a range check disabled it, so the
                            // colour resets once per change from out of range to in range.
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
            // Applies only on API 26 and 27, O through O_MR1 inclusive.
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            resetEditHint()
        }
        setFrameAnim(null)
        mViewBinding.frameAnimCancel.setOnClickListener {
            mViewBinding.frameAnim.cancelAnim()
        }
        mViewBinding.imageEmoji.setOnClickListener {
            switchEmojiLayout()
        }
        mViewBinding.imageFontColor.setOnClickListener {
            // The configured chat colours come first, and ConfigManager.emptyColor is always added
            // as the last choice.
            val colorData = arrayListOf<StyleColor>()
            colorData.apply {
                ConfigManager.xConfig.chatStyleColors.forEach {
                    this.add(StyleColor(it))
                }
                this.add(ConfigManager.emptyColor)
            }
            showVIPTipDialog(colorData, viewModel.getStyledColor()) {
                viewModel.setStyledColor(it)
                // -999 is the styled-colour value that leaves the font-colour button unselected.
                mViewBinding.imageFontColor.isSelected = viewModel.getStyledColor() != -999
                mViewBinding.editText.requestLayout()
            }
        }
        mViewBinding.sendText.setClickWithDelay { clickSendTextBtn() }
        emojiController.setupEmojiLayout(
            mViewBinding.emojiLayout, emojiEdit, uid, forChat, showGifFirst, refer,
            viewModel.inputRepository.getMvScene(), viewModel
        )
        emojiController.setupEmojiTabs(mViewBinding.emojiLayout, viewControlData)
        // Emoji-first mode shows the 244dp emoji panel and collapses the quick-emoji row to zero
        // height; the else branch does the reverse with a 40dp row.
        if (showGifFirst) {
            mViewBinding.emojiLayout.root.visibility = View.VISIBLE
            mViewBinding.emojiLayout.root.layoutParams.height = 244.dpIntToPxInt()
            mViewBinding.quickEmojiRv.visibility = View.GONE
            mViewBinding.quickEmojiRv.layoutParams.height = 0
            if (!forChat) {
                mViewBinding.imageEmoji.setBackgroundResource(R.drawable.shape_rect_input_icon_gift)
            }
            // 100 ms later, a down event and then a move event at x 0, y 100 are dispatched to the
            // emoji layout root.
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
            // Leaves only the emoji panel: the delete, bullet switch, edit field, emoji button and
            // send controls are hidden, and the edit row shrinks to 17dp.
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
            // The keyboard listener is registered only in keyboard-first mode, not when the emoji
            // panel opens first.
            registerKeyBoardListener()
            app.executor.ServiceExecutors.mainHandler.postDelayed({
                mViewBinding.scrollView.post { mViewBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN) }
            }, 100L)
        }
        if (withColorFont) {
            setVipColorFont()
            // With colour fonts on, fontLayout still starts at zero height after setVipColorFont.
            mViewBinding.fontLayout.layoutParams.height = 0
        } else {
            hideVipColorFont()
        }
        mViewBinding.bulletSw.setDarkMode()
        checkSupportBullet()

        initTip()

        // These refers hide the emoji button and take 30dp from the edit field's end margin, so
        // 60dp becomes 30dp. This happens only when the params are FrameLayout.LayoutParams, and
        // it runs once per view creation.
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
        // At 150 ms this runs after the 100 ms posts above, so the final scroll and the parent
        // relayout see the settled layout.
        app.executor.ServiceExecutors.mainHandler.postDelayed({
            mViewBinding.scrollView.post { mViewBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN) }

            mViewBinding.editTextLayout.apply {
                (this.parent as? LinearLayout)?.requestLayout()
            }
        }, 150L)
        initObservers()

        // With no tab-visibility data, both frame animations and mic emoticons load; otherwise
        // each loads only when its tab is flagged as shown.
        if (viewControlData == null) {
            viewModel.getFrameAnimIds(refer)
            viewModel.getMicBidEmoticons()
        } else {
            if (viewControlData?.isFrameAnimShown() == true) viewModel.getFrameAnimIds(refer)
            if (viewControlData?.isMicEmoticonsShown() == true) viewModel.getMicBidEmoticons()
        }
        // Social emoticons load for every refer.
        viewModel.getSocialBidEmoticons(refer)
        // Rich level loads only when the room danmu switch applies, the same condition that gated
        // the gift setup above.
        if (showRoomDanmuSwitch()) {
            viewModel.loadUserRichLevel()
        }
        val state = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launchWithScope {
            repeatOnLifecycle(state) {
            }
        }
    }
}
