/*
 * Binds one greeting list row, which shows a user's avatar, name and a greet button, and sends
 * clicks back through an optional callback with the row position. `bind` fills the views and sets
 * the click listeners, then calls `changeGreenBtnStyle` to style the button from `canGreetType`.
 * Only a value of 1 makes the button active; every other value shows the disabled style.
 */
package com.telmezo.android.renvolix.section.privatemessage.adapter.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.data.bean.GreetingItemData
import com.telmezo.android.renvolix.databinding.ItemGreetingBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import image.GlideImageOptions
import image.PlaceholderOptions

/**
 * `callBack` receives the clicked view and the bound position. When it is null, clicks do nothing.
 */
class GreetingViewHolder(val v: ItemGreetingBinding, val callBack: ((View, pos: Int) -> Unit)? = null) : KaraViewHolder<ItemGreetingBinding>(v) {
    /**
     * One builder is reused for every avatar this holder loads.
     */
    private val normalBuilder = GlideImageOptions.Builder().addTransform(PlaceholderOptions())

    fun bind(itemData: GreetingItemData?, position: Int) {
        itemData?.apply {
            user?.apply {
                // Takes the first avatar URL, or null when the list is null or empty.
                v.itemMessageContentAvatar.setAvatar(
                        avatarImg = avatarUrl?.urls?.getOrNull(0),
                        opsBuilder = normalBuilder,
                        decorationImgs = avatarModifiers
                )
                v.tvName.setData(this, 17f, platforms = arrayListOf())
                v.tvGreet.setOnClickListener {
                    // `canGreetType` is read when the click happens, not when the row is bound, so
                    // null or any value other than 1 ignores the tap.
                    canGreetType?.apply {
                        if (this == 1) {
                            callBack?.invoke(it, position)
                        }
                    }
                }
                // A tap on the row fires the callback whatever the greet state is, so the receiver
                // must tell the row and the button apart by the view.
                v.rootView.setOnClickListener {
                    callBack?.invoke(it, position)
                }
                // This runs after `setOnClickListener`, because that call makes `tvGreet`
                // clickable again and the style step sets its clickable state back.
                if (canGreetType == 0) {
                    changeGreenBtnStyle(false)
                } else if (canGreetType == 1) {
                    changeGreenBtnStyle(true)
                } else {
                    changeGreenBtnStyle(false)
                }
            }
        }
    }

    /**
     * True sets the button clickable with the greet text, the can-greet background and `color_5`.
     * False sets it unclickable with the no-greet text, background and `color_4`.
     */
    fun changeGreenBtnStyle(isCanGreent: Boolean) {
        if (isCanGreent) {
            v.tvGreet.isClickable = true
            v.tvGreet.text = v.tvGreet.context.getString(com.telmezo.android.renvolix.R.string.privacy_greet_title)
            v.tvGreet.setBackgroundResource(com.telmezo.android.renvolix.R.drawable.shape_rect_can_greet_bg)
            v.tvGreet.textColor = ContextCompat.getColor(v.tvGreet.context, R.color.color_5)
        } else {
            v.tvGreet.isClickable = false
            v.tvGreet.text = v.tvGreet.context.getString(com.telmezo.android.renvolix.R.string.privacy_no_greet_title)
            v.tvGreet.setBackgroundResource(com.telmezo.android.renvolix.R.drawable.shape_rect_no_greet_bg)
            v.tvGreet.textColor = ContextCompat.getColor(v.tvGreet.context, R.color.color_4)
        }
    }
}
