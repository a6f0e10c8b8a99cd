/*
 * Builds the rows of a live-stream control menu from one shared set of preconfigured
 * LiveControlActionBean instances, each tagged with one of the id constants here.
 * getAnchorControlBeans picks a subset in a fixed order, based on video mode, toggle states and
 * client config. The read-only properties at the end expose single instances for other menus.
 * Every list and getter hands out the same objects, so a change to a bean's mutable fields shows
 * up wherever that bean is used.
 */
@file:JvmName("LiveControlActionBeanKt")

package com.telmezo.android.renvolix.live.data

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationManager

/**
 * Each constant's value equals the id literal given to one bean below, so a caller can tell which
 * action a clicked bean stands for by comparing its id with these constants.
 */
const val AVATAR_ACTION_ID = "AVATAR_ACTION_ID"
const val AVATAR_CAPTURE_FACE_ID = "AVATAR_CAPTURE_FACE_ID"
const val AVATAR_CAPTURE_SOUND_ID = "AVATAR_CAPTURE_SOUND_ID"
const val AVATAR_DESIGN_ID = "AVATAR_DESIGN_ID"
const val SING_ACTION_ID = "SING_ACTION_ID"

// anchor
const val MUTE_OPEN_ID = "MUTE_OPEN_ID"
const val MUTE_CLOSE_ID = "MUTE_CLOSE_ID"
const val VOLUME_CHANGE_ID = "VOLUME_CHANGE_ID"
const val GAO_GUANG_SHI_KE_OPEN_ID = "GAO_GUANG_SHI_KE_OPEN_ID"
const val GAO_GUANG_SHI_KE_CLOSE_ID = "GAO_GUANG_SHI_KE_CLOSE_ID"
const val BEI_JING_BIAN_GENG_ID = "BEI_JING_BIAN_GENG_ID"
const val GONG_NENG_SHUO_MING_ID = "GONG_NENG_SHUO_MING_ID"
const val FAN_ZHUAN_ID = "FAN_ZHUAN_ID"
const val JING_XIANG_ID = "JING_XIANG_ID"
const val BIAN_JI_ID = "BIAN_JI_ID"
const val MUTE_CHAT_ID = "MUTE_CHAT_ID"
const val FEEDBACK_ID = "FEEDBACK_ID"
const val DONG_XIAO_OPEN_ID = "DONG_XIAO_OPEN_ID"
const val DONG_XIAO_CLOSE_ID = "DONG_XIAO_CLOSE_ID"

/**
 * These instances are created once, when this file's top-level properties are first initialized,
 * and nothing here recreates them. Each open and close pair shows a toggle's state by which of the
 * two is added.
 */
private val mAvatarDesignBean = LiveControlActionBean(
    "AVATAR_DESIGN_ID", R.string.react_design, R.drawable.ic_live_setting_avatar_design, alpha = 1.0f
)
private val mAvatarCaptureFaceBean = LiveControlActionBean(
    "AVATAR_CAPTURE_FACE_ID", R.string.face_detection, R.drawable.ic_live_setting_capture_face, isSelected = false
)
private val mAvatarCaptureSoundBean = LiveControlActionBean(
    "AVATAR_CAPTURE_SOUND_ID", R.string.mic_detection, R.drawable.ic_live_setting_capture_sound, isSelected = false
)
private val mSingActionBean = LiveControlActionBean(
    "SING_ACTION_ID", R.string.sing_details, R.drawable.ic_live_setting_sing_action, showTriangle = true
)
private val mAvatarActionBean = LiveControlActionBean(
    "AVATAR_ACTION_ID", R.string.react_details, R.drawable.ic_live_setting_avatar_action, showTriangle = true
)
private val mMuteCloseBean = LiveControlActionBean(
    "MUTE_CLOSE_ID", R.string.mute, R.drawable.close_mute_icon, textColor = R.color.white
)
private val mMuteOpenBean = LiveControlActionBean(
    "MUTE_OPEN_ID", R.string.unmute, R.drawable.open_mute_icon
)
/**
 * The unread total is read from ConversationManager only at that single initialization and nothing
 * in this file refreshes it, so the count stays at that value unless some caller assigns
 * unReadNumber.
 */
private val mMuteChatBean = LiveControlActionBean(
    "MUTE_CHAT_ID", R.string.un_read, R.drawable.ic_xsing_chat_unread_menu, unReadNumber = ConversationManager.chatUnreadTotal()
)
private val mVolumeBean = LiveControlActionBean(
    "VOLUME_CHANGE_ID", R.string.sound_vol, R.drawable.xsing_live_sound_vol, textColor = R.color.white
)
private val mGaoGuangShiKeBean = LiveControlActionBean(
    "GAO_GUANG_SHI_KE_OPEN_ID", R.string.highlight, R.drawable.live_setting_open_highlight
)
/**
 * This bean uses the same label as the open bean and differs only in its drawable, as the two
 * sound effects beans do.
 */
private val mGaoGuangShiKeCloseBean = LiveControlActionBean(
    "GAO_GUANG_SHI_KE_CLOSE_ID", R.string.highlight, R.drawable.live_setting_close_highlight
)
private val mGongNengShuoMingBean = LiveControlActionBean(
    "GONG_NENG_SHUO_MING_ID", R.string.feature, R.drawable.xsing_live_help, textColor = R.color.white
)
private val mBeiJingBianGengBean = LiveControlActionBean(
    "BEI_JING_BIAN_GENG_ID", R.string.switch_background, R.drawable.xsing_live_background, textColor = R.color.white
)
private val mFanZhuanBean = LiveControlActionBean(
    "FAN_ZHUAN_ID", R.string.inverted_head, R.drawable.xsing_live_setting_upsidedown
)
private val mJingXiangBean = LiveControlActionBean(
    "JING_XIANG_ID", R.string.mirror, R.drawable.xsing_live_setting_mirror
)
private val mBianJiBean = LiveControlActionBean(
    "BIAN_JI_ID", 2131886376, R.drawable.xsing_live_setting_edit
)
private val mFeedbackBean = LiveControlActionBean(
    "FEEDBACK_ID", R.string.feedback, R.drawable.xsing_live_setting_feedback
)
private val mDongXiaoOpenBean = LiveControlActionBean(
    "DONG_XIAO_OPEN_ID", R.string.sound_effects, R.drawable.xsing_livestream_open_sound_effects
)
private val mDongXiaoCloseBean = LiveControlActionBean(
    "DONG_XIAO_CLOSE_ID", R.string.sound_effects, R.drawable.xsing_livestream_close_sound_effects
)

// anchor controllers
fun getAnchorControlBeans(isVideo: Boolean, muteOpen: Boolean, highLightOpen: Boolean, effectOpen: Boolean): MutableList<LiveControlActionBean> {
    // Each call builds a new list, but it holds the shared bean instances. Chat, mute, volume,
    // feature, edit, feedback and effects rows are always present, seven in all. Video mode adds
    // highlight, flip and mirror, and the config may add background, for at most eleven.
    val list = mutableListOf<LiveControlActionBean>()
    list.add(mMuteChatBean)
    if (muteOpen) {
        list.add(mMuteOpenBean)
    } else {
        list.add(mMuteCloseBean)
    }
    list.add(mVolumeBean)
    // highLightOpen is read only in video mode; for audio, neither highlight bean is added,
    // whatever its value.
    if (isVideo) {
        if (highLightOpen) {
            list.add(mGaoGuangShiKeBean)
        } else {
            list.add(mGaoGuangShiKeCloseBean)
        }
    }
    list.add(mGongNengShuoMingBean)
    // The config is read on every call, so a changed setting applies to the next list built;
    // leaving out this row keeps the others in the same order.
    if (!ClientConfigManager.xConfig.recordVideoSettings.disableBackground) {
        list.add(mBeiJingBianGengBean)
    }
    if (isVideo) {
        list.add(mFanZhuanBean)
        list.add(mJingXiangBean)
    }
    list.add(mBianJiBean)
    list.add(mFeedbackBean)
    if (effectOpen) {
        list.add(mDongXiaoOpenBean)
    } else {
        list.add(mDongXiaoCloseBean)
    }
    // Example: isVideo false, muteOpen true, effectOpen false and background allowed give chat,
    // unmute, volume, feature, background, edit, feedback and effects-closed, eight rows in that
    // order.
    return list
}
/**
 * These getters return the same objects that getAnchorControlBeans puts in its lists. The sing and
 * avatar beans are reachable only through these getters, not through the anchor list.
 */
val singActionBean get() = mSingActionBean
val avatarActionBean get() = mAvatarActionBean
val avatarCaptureFaceBean get() = mAvatarCaptureFaceBean
val avatarCaptureSoundBean get() = mAvatarCaptureSoundBean
val avatarDesignBean get() = mAvatarDesignBean
val muteOpenBean get() = mMuteOpenBean
val muteCloseBean get() = mMuteCloseBean
val muteChatBean get() = mMuteChatBean
val volumeBean get() = mVolumeBean
val gaoGuangShiKeBean get() = mGaoGuangShiKeBean
val gaoGuangShiKeCloseBean get() = mGaoGuangShiKeCloseBean
val gongNengShuoMingBean get() = mGongNengShuoMingBean
val beiJingBianGengBean get() = mBeiJingBianGengBean
val fanZhuanBean get() = mFanZhuanBean
val jingXiangBean get() = mJingXiangBean
val editBean get() = mBianJiBean
val feedBackBean get() = mFeedbackBean
val dongXiaoOpenBean get() = mDongXiaoOpenBean
val dongXiaoCloseBean get() = mDongXiaoCloseBean
