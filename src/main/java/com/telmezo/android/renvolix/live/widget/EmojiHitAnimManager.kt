package com.telmezo.android.renvolix.live.widget

import android.view.View
import android.view.ViewGroup
import com.telmezo.android.renvolix.live.data.EmojiHitAnimBean
import java.lang.ref.WeakReference

/**
 * Plays the room's emoji-hit animations: show() puts one EmojiHitAnimView into the room's
 * animation container, play() runs a hit in it. In a video room the chat list is hidden while
 * hits play, and comes back when the last one dismisses.
 */
object EmojiHitAnimManager {

    @JvmField
    val instance: EmojiHitAnimManager = this

    private var animViewRef: WeakReference<EmojiHitAnimView>? = null
    private var chatViewRef: WeakReference<View>? = null
    private var source: String? = null
    private var beforeShowAction: (() -> Unit)? = null
    private var allDismissAction: (() -> Unit)? = null

    @get:JvmName("isShowingValue")
    val isShowing: Boolean
        get() = animViewRef?.get()?.isShowing == true

    fun isShowing(): Boolean = isShowing

    fun show(container: ViewGroup, chatView: View?, source: String) {
        this.source = source
        chatViewRef = chatView?.let { WeakReference(it) }
        val view = animViewRef?.get()?.takeIf { it.parent === container }
            ?: EmojiHitAnimView(container.context).also {
                animViewRef?.get()?.let { old ->
                    old.stopAnim()
                    (old.parent as? ViewGroup)?.removeView(old)
                }
                container.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        view.onAllAnimDismissListener = {
            chatViewRef?.get()?.visibility = View.VISIBLE
            allDismissAction?.invoke()
        }
        animViewRef = WeakReference(view)
    }

    fun setBeforeShowAction(action: () -> Unit) {
        beforeShowAction = action
    }

    fun setAllDismissAction(action: () -> Unit) {
        allDismissAction = action
    }

    /** A hit that arrives while all three slots play is dropped by the view. */
    fun play(data: EmojiHitAnimBean) {
        val view = animViewRef?.get() ?: return
        if (view.isFullShowing) return
        beforeShowAction?.invoke()
        if (source == "live_video") chatViewRef?.get()?.visibility = View.INVISIBLE
        view.showAnim(data)
    }

    fun release() {
        animViewRef?.get()?.let {
            it.stopAnim()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        chatViewRef?.get()?.visibility = View.VISIBLE
        animViewRef = null
        chatViewRef = null
        beforeShowAction = null
        allDismissAction = null
    }
}
