/*
 * Holds one quick comment's text, optional emoji, users to mention and like or gift extras;
 * mutable fields let callers fill it after construction.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.data.bean.User

@Keep
class QuickCommentBean(
        val content: String? = null,
        var emoji: PokeEmojiBean? = null,
        // 需要@的用户
        var users: ArrayList<User> = arrayListOf(),
        // 需要替换的文字位置
        var needReplaceIndex: Int = 0,
        var quickSendGiftId: Long? = null, // 快捷赠送的礼物Id
        var likeCount: Int? = null, //点赞总数
        var likeCountLimit: Int? = null // 点赞总数上限
)
