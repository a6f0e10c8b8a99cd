/*
 * Text-input fragment for live-room comments, danmaku and chat that sends a typed message, limits
 * its length, and previews a chosen animated emoji or avatar emotion. sendCommentForLiveRoom picks
 * one of three send routes by showType. setEditTextFilter picks length filters from config and
 * flags. setFrameAnim and setAvatarPreview share one preview view and its cancel button. refer and
 * bulletSendTag are lateinit, so they must be assigned before setEditTextFilter reaches the
 * branches that read them, and setVipColorFont needs the adapter, layout manager, decoration and
 * both observers set first.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.text.InputFilter
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.bean.AvatarEmotionBean
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontShader
import com.telmezo.android.renvolix.common.karaemoji.DanmakuSettings
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.KaraLengthInputFilter
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.LengthLimitFilter
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserRewards
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.launchCoroutineInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class KaraInputFragment() : KaraFragment<FragmentInputFragmentBinding>() {

    /**
     * Receives code 1002 with the message text when showType is 2.
     */
    var action: ((Int, Any?) -> Unit)? = null

    private var atUser: User? = null
    /**
     * Set to true by the danmaku length filter's callback; once true, a later setEditTextFilter
     * call with bulletSendTag "1" picks the filter without that callback.
     */
    private var autoClose: Boolean = false
    private var forChat: Boolean = false

    /**
     * 表示礼物弹幕触发的弹幕输入
     */
    public var forDanmuGift: Boolean = false

    /**
     * Selects the send route: 0 goes to the view model, 2 goes to the action callback, and any
     * other value goes straight to LiveRoomApi.
     */
    private var showType = 0

    /**
     * 输入框字数
     * 默认不设置是-1，
     * 如果设置了，则强制为该值
     */
    var maxLengthSpecify: Int = -1
    public lateinit var refer: String
    private lateinit var gifId: String
    private lateinit var avatarGifId: String
    /**
     * Compared against "1", together with autoClose, to choose between the two danmaku filters.
     */
    private lateinit var bulletSendTag: String
    lateinit var colorFontAdapter: ColorFontAdapter
    private lateinit var colorFontLayoutManager: GridLayoutManager
    private lateinit var colorFontDecoration: RecyclerView.ItemDecoration

    private lateinit var rewardAdObserver: Observer<UserRewards?>
    private lateinit var memberDayObserver: Observer<Boolean>

    private fun sendCommentForLiveRoom(msg: String, anchorWithLabels: HashMap<String?, String?>? = null): Boolean{
        when(showType){
            0->{
                viewModel.sendTextMessage(msg)
            }
            2->{
                action?.invoke(1002,msg)
            }else ->{
                val userIds = ArrayList<String>()
                var comment = msg
                // Any "@" adds atUser's uid, then the "@name" text is cut out. For example,
                // screenName "Ann" and msg " @Ann hi " trim to "@Ann hi", which becomes " hi" with
                // Ann's uid in the at list.
                if (comment.contains("@")) {
                    if (atUser != null) userIds.add(atUser!!.uid)
                    if (!atUser?.screenName.isNullOrBlank()) {
                        // A bare mention stops here before anything is sent; the uid already added
                        // to the local list is dropped.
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
                mViewBinding.editText?.setText("")
                keyboardFinishLog(7)
                finish()
                // Cleared after sending so the next message is not tagged to the same user.
                atUser = null
            }

        }
        return true
    }

    /**
     * Shares frameAnimPreview and frameAnimCancel with setFrameAnim, so whichever of the two runs
     * last decides what the preview shows. Only avatarGifId changes here, and "0" marks no
     * selection.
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

    fun setEditTextFilter() {
        val xConfig = ClientConfigManager.xConfig
        var max = xConfig.danmakuConfig.danmaMaxCharacterCount
        // Falls back to 140 when the config count is null.
        max = max ?: 140
        val message = mViewBinding.editText
        // The first matching branch wins. A maxLengthSpecify above -1 overrides everything, then
        // come chat (200), the two danmaku cases, danmaku gift (40), and otherwise 140.
        val filters: Array<InputFilter> =
            when {
                maxLengthSpecify > -1 -> {
                    // For this refer, the second filter returns the source with every "\n"
                    // removed, so typed or pasted line breaks never enter the text.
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
                // Taken when sending is enabled and the tag is blank, or the tag is "1" while
                // autoClose is still false. Any other non-blank tag, such as "2", falls through to
                // the gift or default branch.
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
                // Reached when the tag is "1" and autoClose is already true: same limit and
                // message, but no callback.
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
                    // Default limit of 140, with the hint text given the count as "140".
                    arrayOf(
                        KaraLengthInputFilter(
                            message.paint,
                            140,
                            getString(R.string.karaInputHint, "140")
                        )
                    )
                }
            }
        // Replaces whatever filters the field had before.
        message.filters = filters

    }

    /**
     * Mirrors setAvatarPreview but records gifId; a null bean or a blank imageId resets it to "0"
     * and hides the preview.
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
            // Uses the thumbnail when present, otherwise soundDir.
            mViewBinding.frameAnimPreview.loadStaticImageWithDefaults(
                info = emojiBean.thumbnail ?: emojiBean.soundDir,
                width = ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setVisible(mViewBinding.frameAnimCancel)
        }

    }

    /**
     * 设置颜色字体相关UI
     */
    private fun setVipColorFont() {
        // Cleared first so an earlier gradient does not stay on once the color count drops to one
        // or zero.
        mViewBinding.editText.paint.shader = null
        val colorFonts = ColorFontManager.getAvailableFonts()
        val colors = ColorFontManager.getGradientColors(colorFonts)
        // Two or more colors give a gradient shader sized to the edit text's current width, with
        // the icon tinted the last color. One color sets plain text color, and none falls back to
        // white.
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
        colorFontAdapter.colors = colorFonts
        mViewBinding.colorFontLayout.layoutManager = colorFontLayoutManager
        mViewBinding.colorFontLayout.adapter = colorFontAdapter
        // Removing before adding keeps repeated calls from stacking the same decoration.
        mViewBinding.colorFontLayout.removeItemDecoration(colorFontDecoration)
        mViewBinding.colorFontLayout.addItemDecoration(colorFontDecoration)
        // The block reruns notifyDataSetChanged each time the view lifecycle reaches STARTED, so
        // the list refreshes on return to the screen.
        viewLifecycleOwner.lifecycleScope.launchCoroutineInScope {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                colorFontAdapter.notifyDataSetChanged()
            }
        }
        // Remove-then-observe keeps a single registration per observer across repeated calls, tied
        // to the view lifecycle.
        ClientConfigManager.memberDayLiveData.removeObserver(memberDayObserver)
        ClientConfigManager.memberDayLiveData.observe(viewLifecycleOwner, memberDayObserver)
        AccountManager.userRewardsLiveData.removeObserver(rewardAdObserver)
        AccountManager.userRewardsLiveData.observe(viewLifecycleOwner, rewardAdObserver)
    }



    /**
     * 显示弹幕引导
     */
    private fun showDanmakuTip() {
        // The flag is written before the tip is shown, so the tip appears at most once per stored
        // preferences even if it is dismissed at once. It is passed 3000 ms, and a tap removes it.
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
     * Shows the keyboard, collapses the emoji and font panels to zero height, and keeps the
     * quick-emoji row at 40 dp.
     */
    private fun showDefaultState() {
        showSoftInput()
        mViewBinding.emojiLayout.root.layoutParams.height = 0
        mViewBinding.fontLayout.layoutParams.height = 0
        mViewBinding.imageEmoji.setBackgroundResource(R.drawable.ic_toolbar_empji_entrance_2)
        mViewBinding.quickEmojiRv.layoutParams.height = DensityUtils2.dp2px(40)
    }

}
