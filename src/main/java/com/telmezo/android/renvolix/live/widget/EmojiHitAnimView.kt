/*
 * Plays up to three emoji hit animations at once, each in its own child slot of the inflated
 * layout, and tracks which slots are busy. showAnim hands a bean to the first free slot. When a
 * slot finishes, its flag is cleared and the per-item listener runs. The all-done listener runs
 * only once no slot is busy. A request that arrives while all three slots are busy is dropped.
 */
package com.telmezo.android.renvolix.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.EmojiHitAnimViewBinding
import com.telmezo.android.renvolix.live.data.EmojiHitAnimBean

class EmojiHitAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val mViewBinding = EmojiHitAnimViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Busy flag per slot; indexes 0, 1 and 2 map to the three views chosen in startAnim, and
     * isFullShowing counts against this same size of three.
     */
    private val animItemViewShow = mutableListOf<Boolean>(false, false, false)

    var onItemAnimDismissListener: () -> Unit = {}

    var onAllAnimDismissListener: () -> Unit = {}

    init {
        id = R.id.emoji_anim_view
    }

    private fun startAnim(index: Int, data: EmojiHitAnimBean) {
        with(when (index) {
            0 -> mViewBinding.emojiAnim1
            1 -> mViewBinding.emojiAnim2
            else -> mViewBinding.emojiAnim3
        }) {
            // The slot is marked busy before its animation starts, so a showAnim call arriving
            // meanwhile picks a different slot.
            animItemViewShow[index] = true
            loadData(data)
            beforeAnim()
            showAnim(index) {
                animItemViewShow[it] = false
                onItemAnimDismissListener()
                // Example: slots 0 and 1 are running and 0 finishes; the item listener fires, but
                // isShowing is still true, so the all-done listener waits for slot 1.
                if (!this@EmojiHitAnimView.isShowing) {
                    onAllAnimDismissListener()
                }
            }
        }
    }

    val isFullShowing: Boolean
        get() {
            return animItemViewShow.filter { it }.size == 3
        }

    val isShowing: Boolean
        get() {
            return animItemViewShow.any { it }
        }

    fun showAnim(data: EmojiHitAnimBean) {
        // If every flag is true, the loop ends without starting anything, so callers can check
        // isFullShowing first.
        for ((index, isActive) in animItemViewShow.withIndex()) {
            if (!isActive) {
                startAnim(index, data)
                break
            }
        }
    }

    fun stopAnim() {
        with(mViewBinding) {
            emojiAnim1.stopAnim()
            emojiAnim2.stopAnim()
            emojiAnim3.stopAnim()
        }
    }
}
