/*
 * Event pairing a Comment, readable only inside the class, with an optional Danmaku that receivers
 * can read.
 */
package event

import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.Danmaku

class DanmakuCommentEvent(private val comment: Comment, val danmaku: Danmaku?) {

}
