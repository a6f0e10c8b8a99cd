/*
 * Privilege kinds, each carrying its string code in type; a code need not match its constant name,
 * e.g. SoundEffect is "room_sound_effect".
 */
package com.telmezo.android.renvolix.data.bean

enum class UserPrivilegeType(val type: String) {
    EnterRoomStyle("enter_room_style"),
    Emoticon("emoticon"),
    SoundEffect("room_sound_effect"),
    OnMicEffect("on_mic_effect"),
    MvCommentFrame("mv_comment_frame"),
    GiftRankEffect("gift_rank_effect"),
    UserProfileCover("user_profile_cover"),
    NickNameColor("nickname_color")
}
