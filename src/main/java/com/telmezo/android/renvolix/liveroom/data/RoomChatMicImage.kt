package com.telmezo.android.renvolix.liveroom.data

import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean

/**
 * 用于显示麦位图片的实体类
 **/
data class RoomChatMicImage(val type: Int,//微图类型，1：sticker 静态 2：sticker_animate 动图 3 骰子 4ken 5uno 6神秘囚面具动画  7handsome
                            val emojiId: String? = null,//表情id
                            val diceNum: Int = 0,//骰子点数
                            val localUrl: String? = null,//接口返回的图片网络url
                            var emojiBean: PokeEmojiBean? = null)
