/*
 * Wraps a chorus view from a view binding and shows it only for items whose playType is 1 and
 * playSubtype is 4; other items release the inner view and hide this one. setMv lists the MV's own
 * user first, then the users of its chorus MVs. setSong lists the logged-in user first, then the
 * song's chorus users. Click callbacks and animation control are forwarded to the inner view, and
 * detaching from the window stops the animation.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.PlaybackAiChorusBinding
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible

class PlaybackAIChorus @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The layout is inflated with this frame as its parent, so it is attached here.
     */
    private val mViewBinding: PlaybackAiChorusBinding =
        PlaybackAiChorusBinding.inflate(LayoutInflater.from(context), this)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Users stay set after detaching, so startAnim must be called again on reattach.
        release()
    }

    /**
     * 只释放动画资源，不清除用户
     */
    fun release() {
        stopAnim()
    }

    /**
     * 设置 Mv
     */
    fun setMv(mv: MV) {
        if (mv.playType == 1 && mv.playSubtype == 4) {
            val users = mutableListOf<User>()
            mv.user?.run { users.add(this) }
            // Chorus entries without a user are dropped, and a null chorus list adds nobody.
            val chorus = mv.chorusMV?.mapNotNull { it.user } ?: listOf()
            users.addAll(chorus)

            setUsers(users)

            setVisible(this)
        } else {
            mViewBinding.aiChorusView?.release()
            setInvisible(this)
        }

    }

    /**
     * 设置歌曲
     */
    fun setSong(song: Song) {
        if (song.playType == 1 && song.playSubtype == 4) {
            val users = mutableListOf<User>()
            // The current user is added only when an account is logged in.
            if (AccountManager.isLoggedIn()) {
                AccountManager.currentUser?.run { users.add(this) }
            }
            val chorus = song.aiChorusUsers ?: listOf()
            users.addAll(chorus)

            setUsers(users)

            setVisible(this)
        } else {
            mViewBinding.aiChorusView?.release()
            setInvisible(this)
        }
    }

    fun setUserClickAction(clickAction: ((user: User) -> Unit)?) {
        mViewBinding.aiChorusView?.setUserClickAction(clickAction)
    }

    fun setUsers(users: List<User>?) {
        mViewBinding.aiChorusView?.setUsers(users)
    }

    /**
     * 开始动画
     */
    fun startAnim() {
        mViewBinding.aiChorusView?.setPlaying(true)
    }

    /**
     * 停止动画
     */
    fun stopAnim() {
        mViewBinding.aiChorusView?.setPlaying(false)
    }

}
