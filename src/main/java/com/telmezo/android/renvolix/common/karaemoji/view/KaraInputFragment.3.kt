/*
 * Drives the bullet-comment (danmaku) controls of a chat input fragment. On setup it decides
 * whether the send switch appears and restores its state from a stored preference and
 * DanmakuSettings. Each switch change then flows through bulletChecked, which rewrites the edit
 * field's filter, hint and settings row. Font-size buttons save the choice in DanmakuSettings and
 * redraw the highlight through applyBulletSetting. Log parameters are gathered into a map from the
 * room repository. Choosing a bullet gift by index pushes the matching id and gift into the view
 * model, so danmuGiftIds and danmuGiftsList must stay aligned by index.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.karaemoji.DanmakuSettings
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiTextCounter
import com.telmezo.android.renvolix.common.log.EventLogger
import com.telmezo.android.renvolix.common.log.LogHelper
import com.telmezo.android.renvolix.common.storage.PreferenceStorage
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class KaraInputFragment : KaraFragment<FragmentInputFragmentBinding>() {

    /**
     * Extra log entries merged last into the map filled by applySocialLogs, so they override
     * computed keys of the same name.
     */
    internal var logExtra: HashMap<String, String>? = null

    /**
     * Must be assigned before any font-size click or chooseDanmuGift, since both read it and a
     * lateinit read throws when unset.
     */
    internal lateinit var refer: String

    /**
     * chooseDanmuGift reads indexes 0 and 1, so the list needs at least as many entries as the
     * highest index chosen.
     */
    internal lateinit var danmuGiftsList: List<GiftResourcesItem>

    /**弹幕礼物id，与 danmuGiftsList 按下标对应*/
    private var danmuGiftIds: List<Long> = mutableListOf()

    /**
     * Set to "1" when the switch turns on and "2" when it turns off. It is written before the
     * length check, so it can read "1" even when the switch is then forced back off.
     */
    private lateinit var bulletSendTag: String

    /**
     * Reloads settings, then tints the selected size with the skin text colour and the other with
     * white; any size other than MEDIUM or SMALL leaves both buttons untouched.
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

        // The medium tip shows its badge only to non-VIP users while medium is not selected;
        // otherwise it becomes transparent.
        mViewBinding.bulletFontSizeMediumTip.setImageRes(if (!AccountManager.isVip && !mViewBinding.bulletFontSizeMedium.isSelected) R.drawable.live_danmu_normal_bg else
            R.color.transparent)
    }

    /**
     * Fills the caller's map in place; the field logExtra is applied after the computed keys.
     */
    private fun applySocialLogs(logExtra: HashMap<String, String>) {
        // The relation is logged only when the room has an owner who is not the current user, and
        // it is read through LiveRoomLog's repository.
        val roleRelation = this.getViewModel().roomRepository.currentRoom()?.owner?.takeUnless { it.isSelf }?.let {
            LiveRoomLog.roomRepository.currentRoom()?.ownerRelation
        }
        roleRelation?.also {
            logExtra["owner_relation"] = it.toString()
        }

        // prefer_content is added only for logged-in users, and only when the room carries a
        // value.
        if (AccountManager.isLoggedIn) {
            val clientPreferType =
                    this.getViewModel().roomRepository.currentRoom()?.enterRoomPrefer?.preferContent
            clientPreferType?.also { logExtra["prefer_content"] = it }
        }
        val isInSocialGame =
                this.getViewModel().roomRepository.isInSocialGame(AccountManager.currentUidOrFallback)
        val gameTag = if (isInSocialGame) "1" else "0"
        logExtra.put("is_in_social_game", gameTag)
        // With no current room the nullable toString writes the text "null".
        logExtra["room_sub_type"] = this.getViewModel().roomRepository.currentRoom()?.roomSubType.toString()
        this.logExtra?.also {
            logExtra.putAll(it)
        }
    }

    /**
     * Does nothing unless the adapter is a QuickFrameAnimAdapter; otherwise it binds every entry
     * that has a sound file or is type two.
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
     * Three layouts: MV danmaku with a 62dp start margin and font controls, a room switch with
     * 12dp, or no switch with 12dp.
     */
    private fun checkSupportBullet() {
        if (DanmakuSettings.isMvDanmakuEnabled()) {
            mViewBinding.bulletSw.setCenterImageResource(R.drawable.live_danmu_content)
            mViewBinding.bulletSw.setVisibleOrGone(true)
            // 用户未手动切换过时默认开启弹幕
            val isChecked = if (!PreferenceStorage.getDefault().getBoolean("bullet_send_mv", false)) {
                true
            } else {
                DanmakuSettings.isSendEnabled
            }

            mViewBinding.bulletSw.setCheck(isChecked)
            // isMove is false here, so restoring the initial state does not call postSendSwitch.
            bulletChecked(isChecked, false)
            mViewBinding.bulletSw.setOnCheckListener { _, isChecked ->
                val editor = PreferenceStorage.getDefault().edit()
                editor.putBoolean("bullet_send_mv", true)
                editor.apply()
                bulletSendTag = if (isChecked) "1" else "2"

                // The limit falls back to 140 when the config gives none.
                val maxLen = AppConfig.xConfig.danmakuConfig.danmaMaxCharacterCount ?: 140
                val measure = EmojiTextCounter(mViewBinding.editText.paint, maxLen)
                val curLen = measure.measureLength(mViewBinding.editText.text.toString())
                // Example: text measuring 150 against a limit of 140 unchecks the switch and
                // toasts 150 and 140. bulletChecked is skipped, so DanmakuSettings keeps its
                // previous state.
                if (isChecked && curLen > maxLen) {
                    mViewBinding.bulletSw.setCheck(false)

                    ToastUtils.toastMessageDefault(App.getInstance(), String.format(getString(R.string.MVPlay_DanmuOverText2), curLen, maxLen))
                    return@setOnCheckListener
                }

                bulletChecked(isChecked, true)
            }
            val layoutParams = mViewBinding.editTextLayout.getLayoutParams() as? FrameLayout.LayoutParams
            layoutParams?.setMarginStart(DisplayUtils.dpIntToPxInt(62))
            mViewBinding.bulletSettingLayout.setVisibleOrGone(DanmakuSettings.isSendEnabled)
            mViewBinding.bulletFontSizeMedium.setOnClickListener {
                activity?.let {
                    // 正常
                    DanmakuSettings.applyFontSize(it, DanmakuSettings.FontSize.MEDIUM, refer)
                    EventLogger.logEvent("minisite", "click_danmu_fontsize_1")
                    applyBulletSetting()
                    if (!AccountManager.isVip) {
                        // The finish-log code 2 marks the medium button and 3 marks its tip; only
                        // non-VIP users are finished out.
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
            // Unlike medium, picking small never finishes the fragment.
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
            // In this branch sending is disabled and the filter is reset, while the switch's
            // visibility is left as it is.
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
     * Saves the setting first, then refreshes the filter and hint. Only user toggles pass isMove
     * true and so reach postSendSwitch.
     */
    private fun bulletChecked(isChecked: Boolean, isMove: Boolean) {
        DanmakuSettings.setSendEnabled(isChecked)

        if (isMove) DanmakuSettings.postSendSwitch(isChecked) { }
        // 修改提示文案
        setEditTextFilter()
        resetEditHint()
        EventLogger.logEvent("minisite",if (isChecked) "click_danmubutton_open" else "click_danmubutton_close")
        // The settings row shows only while sending is enabled.
        mViewBinding.bulletSettingLayout.setVisibleOrGone(DanmakuSettings.isSendEnabled)
    }

    private fun checkAvatarEngine() {

        // If the avatar is not ready, the editor opens with request code 105 and a refer tag. Only
        // a ready avatar goes straight to sendAvatarDataTemp.
        if (!getViewModel().avatarRepository.isAvatarReady(false)) {
            getViewModel().avatarRepository.openAvatarEditor(105, false, null, mapOf("refer" to "update_avatar_emoji"))
        } else {
            sendAvatarDataTemp()
        }
    }

    internal fun chooseDanmuGift(index: Int) {
        // Any refer other than the two live values is logged under ktv_room.
        val logTag = when (refer) {
            "live_video" -> "live_room"
            "live_audio" -> "radio_room"
            else -> "ktv_room"
        }
        val logExtra = hashMapOf<String, String>().also {
            it["room_id"] = getRoomId()
            val ownerUid = getViewModel().ownerUid
            if (!ownerUid.isNullOrBlank()) {
                it["owner_id"] = getViewModel().ownerUid.orEmpty()
            }
            // Index 0 logs common_bullet and any other index logs advanced_bullet. An index
            // outside 0 and 1 still logs but changes no selection.
            it["bullet_type"] = if (index == 0) "common_bullet" else "advanced_bullet"
        }
        LogHelper.logEvent(logTag, "bullet_type_btn_click", logExtra)

        when (index) {
            0 -> {
                // Both lists must hold index 0; an empty list throws IndexOutOfBoundsException.
                getViewModel().setCurGiftId(danmuGiftIds[0])
                getViewModel().setCurDanmuGift(danmuGiftsList[0])

                // The two icons are swapped as a pair so that only the chosen level looks
                // selected.
                mViewBinding.ivLowLevelDanmu.setImageResource(R.drawable.ic_live_danmu_gift_select)
                mViewBinding.ivHighLevelDanmu.setImageResource(R.drawable.ic_level_danmu_gift_level_up)
            }
            1 -> {
                // Index 1 needs a second entry in both lists.
                getViewModel().setCurGiftId(danmuGiftIds[1])
                getViewModel().setCurDanmuGift(danmuGiftsList[1])

                mViewBinding.ivLowLevelDanmu.setImageResource(R.drawable.ic_live_danmu_gift_un_select)
                mViewBinding.ivHighLevelDanmu.setImageResource(R.drawable.ic_live_danmu_chosen)
            }
        }
    }
}
