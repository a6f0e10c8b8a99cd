/*
 * A chat input panel that combines a text field with emoji, quick-emoji, bullet-comment and
 * colour-font controls. `initObservers` binds view-model LiveData to the emoji layout and the
 * quick-emoji row, choosing what to show from `refer`. The two soft-input callbacks read the
 * `switchEmojiPanel` and `switchColorFontPanel` flags. When the keyboard closes with neither flag
 * set, the panel logs and finishes; otherwise the flag is reset. `refer` is lateinit, so it must
 * be assigned before any method that reads it runs.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontShader
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class KaraInputFragment : KaraFragment<FragmentInputFragmentBinding>() {

    /**
     * Read by the observers, the logging code and the adapters; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var refer: String
    /**
     * Never below 244dp: on a density-2 screen a 300px keyboard yields 488px, while a 600px
     * keyboard yields 600px.
     */
    private var softInputHeight: Int = 0
    /**
     * While true, the next keyboard-hide is treated as a switch to the emoji panel rather than a
     * request to close.
     */
    private var switchEmojiPanel: Boolean = false
    private val handler = Handler()
    /**
     * Posted by `measureHeightChanged` to run a second layout pass after the panel's size has
     * settled.
     */
    private val runnable = Runnable {
        mViewBinding.inputFragmentContainer.requestLayout()
    }
    private var switchColorFontPanel: Boolean = false
    private val colorFontAdapter = ColorFontAdapter()
    private val emojiController = EmojiController(this)

    private fun initObservers() {
        if (ClientConfigManager.config.avatarVersionAvailable()) {
            initAvatar(mViewBinding.emojiLayout, refer)
        }

        // The second argument is false only in the "match" context, and true everywhere else.
        getViewModel().frameList.observe(viewLifecycleOwner) {
            emojiController.bindFrameEmojis(
                mViewBinding.emojiLayout,
                refer != "match",
                getEmojiEdit(), refer, it
            )
        }

        getViewModel().quickEmojis.observe(viewLifecycleOwner) { emojis ->
            with(mViewBinding.quickEmojiRv) {
                // There are three outcomes. For "webview" and "fans_club_name" the row is hidden.
                // For an empty or null list, or in "match", it shows poke emojis. Otherwise it
                // shows the supplied frame emojis.
                if (refer == "webview" || refer == "fans_club_name") {
                    setGone(this)
                } else if (emojis.isNullOrEmpty() || refer == "match") {
                    setVisible(this)
                    // If no poke items are available, the row is made visible but keeps whatever
                    // adapter it had before.
                    EmojiManager.getPokeEmojiItems()?.let {
                        adapter =
                            QuickEmojiAdapter(it, getEmojiEdit())
                        for (i in 0 until itemDecorationCount) {
                            this.removeItemDecorationAt(i)
                        }
                        // The poke adapter pairs with `EmojiItemDecoration`, while the frame
                        // branch below uses `FrameItemDecoration`.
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
            // Null emissions are ignored, so the button keeps its last state.
            it ?: return@observe
            emojiController.showBigImageButton(
                mViewBinding.emojiLayout,
                it
            )
        }

        getViewModel().userRichLevel.observe(viewLifecycleOwner) {
            // The switch appears only at rich level 25 or higher when the room allows it. In every
            // other case the switch and its settings layout are hidden and the text field moves
            // back to a 12dp start margin.
            if (it.level >= 25 && showRoomDanmuSwitch()) {
                // Page name the bullet switch events are logged under
                val logrefer = when (refer) {
                    "live_room" -> "ktv_room"
                    "live_audio" -> "radio_room"
                    "live_video" -> "live_room"
                    else -> "ktv_room"
                }
                val info = HashMap<String, String>()
                info["room_id"] = getRoomId()
                // `owner_id` is added only when the owner uid is present and not blank, so the
                // event may carry `room_id` alone.
                getViewModel().getOwnerUid()?.let { ownerUid ->
                    if (ownerUid.isNotBlank()) {
                        info["owner_id"] = ownerUid
                    }
                }
                AppLog.logEvent(logrefer, "bullet_switch_show", info)

                // The 62dp start margin makes room for the bullet switch placed to the left of the
                // text field.
                val params = (mViewBinding.editTextLayout.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    marginStart = DensityUtils2.dpIntToPxInt(62)
                }
                mViewBinding.editTextLayout.layoutParams = params
                mViewBinding.bulletSw.apply {
                    setCenterImageResource(R.drawable.ic_voice_danmu)
                    setVisibleOrGone(true)
                    setCheck(false)
                    // The switch starts unchecked, and its listener receives the same page name
                    // used for the show event.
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

    private fun initTip() {
        showDanmakuTip()
        showGifcommentTip()
        showGifEmojiTip()
    }

    private fun keyboardFinishLog(tag: Int) {
        val keyboardErrorFinishUserList =
                ClientConfigManager.config.keyboardErrorFinishUserList
        // Logging happens only for users whose uid appears in the config list. When the list is
        // null, nothing is logged.
        if (keyboardErrorFinishUserList != null && keyboardErrorFinishUserList
                        .contains(AccountManager.instance.currentUidOrFallback)) {
            val info = HashMap<String, String>()
            info["refer"] = refer
            info["finish_tag"] = tag.toString()
            AppLog.logEvent("poke_keyboard", "finish", info)
        }
    }

    private fun measureHeightChanged() {
        mViewBinding.inputFragmentContainer.requestLayout()
        // The immediate request is followed by a second one 500ms later through the shared
        // `runnable`.
        handler.postDelayed(runnable, 500)
    }

    private fun onMemberDayChanged(init: Boolean) {
        // 更新字体颜色
        val colorFontManager = ColorFontManager.instance
        val scheme = colorFontManager.activeColorScheme
        val availableFonts = colorFontManager.availableFonts
        colorFontAdapter.setColors(availableFonts)
        // The shader is cleared first so that a solid text colour takes effect when fewer than two
        // colours remain.
        mViewBinding.editText.paint.shader = null
        val colors = colorFontManager.getGradientColors(availableFonts)
        // With two or more colours, the text gets a gradient sized to the field's width and the
        // icon is tinted with the last colour. For example, [red, blue] gives a gradient with a
        // blue icon. One colour gives solid text, and no colours falls back to white.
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

    private fun onSoftInputOff() {
        if (switchEmojiPanel) {
            // A null fragment manager makes both checks false, so the icon is left unchanged in
            // that case too.
            if (fragmentManager?.isDestroyed == false && fragmentManager?.isStateSaved == false) {
                mViewBinding.imageEmoji.setBackgroundResource(R.drawable.ic_input_smile)
            }
            // Clearing the flag means a later keyboard-hide with no panel switch falls through to
            // the close path.
            switchEmojiPanel = false
        } else if (switchColorFontPanel) {
            switchColorFontPanel = false
        } else {
            // Tag 1 marks this path, where the keyboard closed with no panel switch pending.
            keyboardFinishLog(1)
            finish()
        }
    }

    private fun onSoftInputOn(keyBoardHeight: Int) {
        softInputHeight = Math.max(DensityUtils2.dpIntToPxInt(244), keyBoardHeight)
        mViewBinding.imageEmoji.setBackgroundResource(R.drawable.ic_input_keyboard)
        // The row is shown again only if an observer has already given it an adapter.
        if (mViewBinding.quickEmojiRv.adapter != null) {
            setVisible(mViewBinding.quickEmojiRv)
        }
        // The quick-emoji row is fixed at 40dp high while the keyboard is up.
        mViewBinding.quickEmojiRv.layoutParams.height = DensityUtils2.dpIntToPxInt(40)
        checkSendShowQuickMicAudioEmoji()
    }

    private fun onDefaultStateClick(view: View) {
        // The height re-measure follows, because returning to the default state changes the
        // panel's size.
        showDefaultState()
        measureHeightChanged()
    }
}
