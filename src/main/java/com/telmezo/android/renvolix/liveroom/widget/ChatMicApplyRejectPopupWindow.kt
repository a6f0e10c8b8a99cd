/*
 * A small popup that offers one reject action in the live room. create builds it only for an
 * Activity context and stores the listener. show anchors it to a view unless the host activity is
 * already destroyed. A tap on the reject frame calls onReject and then closes the popup.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isActivityDestroyed

class ChatMicApplyRejectPopupWindow @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PopupWindow(context, attrs, defStyleAttr), View.OnClickListener {
    private var listener: ItemClickListener? = null

    init {
        // A null context throws here, so callers should go through create, which passes only an
        // Activity.
        initView(context!!)
    }

    private fun initView(ctx: Context) {
        val view = View.inflate(ctx, R.layout.chat_mic_apply_reject_layout, null)
        contentView = view
        isTouchable = true
        // Touches outside the content let the popup close without calling the listener.
        this.isOutsideTouchable = true
        view.findViewById<FrameLayout>(R.id.chat_mic_apply_reject_fl).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            if(v.id == R.id.chat_mic_apply_reject_fl){
                listener?.onReject()
            }
        }
        // Runs for every click, even when v is null or no listener is set, so the popup never
        // stays open after a tap.
        dismiss()
    }

    fun setItemClickListener(l: ItemClickListener?) {
        this.listener = l
    }

    fun show(rootView: View) {
        // 当Activity已销毁等情况下，需要规避弹窗操作
        val activity = rootView.context.findActivity()
        // findActivity may return something that is not an Activity; in that case the destroyed
        // check is skipped and the popup is still shown.
        if (activity is Activity && isActivityDestroyed(activity)) {
            return
        }
        // The popup is moved 70 dp left and 67 dp up from its default drop-down spot under the
        // anchor, after each value is converted to pixels.
        showAsDropDown(
            rootView,
            -DisplayUtils.dpIntToPxInt(70),
            -DisplayUtils.dpIntToPxInt(67),
            Gravity.TOP
        )
    }

    interface ItemClickListener {
        fun onReject()
    }

    companion object {
        fun create(ctx: Context, clickListener: ItemClickListener?): ChatMicApplyRejectPopupWindow? {
            // Returns null instead of throwing for a non-Activity context, so callers must handle
            // a missing popup.
            if (ctx !is Activity) {
                return null
            }
            return ChatMicApplyRejectPopupWindow(ctx).apply {
                setItemClickListener(clickListener)
            }
        }
    }
}
