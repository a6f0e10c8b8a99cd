/*
 * Builds a single-line white-text TextView for a locally built user label. A non-empty name yields
 * a plain name view; otherwise the result is a small member-tag badge styled by the label's custom
 * tag or its room member type. Returns null when the item is not a UserLabelLocal, or when it
 * carries no name, no type and no tag.
 */
package com.telmezo.android.renvolix.section.ktv.user.label

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.UserLabelItem
import com.telmezo.android.renvolix.data.bean.UserLabelLocal
import com.telmezo.android.renvolix.utils.DisplayUtils

class LocalLabelViewBuilder {
    private fun buildNameView(context: Context, label: UserLabelLocal): View {
        val mNameView = TextView(context)
        mNameView.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        mNameView.maxLines = 1
        mNameView.includeFontPadding = false
        mNameView.gravity = Gravity.CENTER_VERTICAL

        mNameView.textColor = ContextCompat.getColor(context, com.mbridge.msdk.R.color.white);
        val nameSize = label.nameSize
        // A missing nameSize falls back to 15sp.
        mNameView.textSize = nameSize ?: 15f
        mNameView.text = label.name
        return mNameView
    }

    private fun buildMemberTagView(context: Context, label: UserLabelLocal): View? {
        val type = label.roomMemberType
        // With no room member type and no non-empty tag there is nothing to show, so no view is
        // made; the safe call makes a null tag count as empty.
        if ((type == null) && (label.memberTag == null || (label.memberTag?.isNotEmpty() != true))) {
            return null
        }
        val mMemberTagR = TextView(context)
        // Badge height is fixed at 13dp while the width follows the text.
        mMemberTagR.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, DisplayUtils.dpIntToPx(13).toInt())
        mMemberTagR.maxLines = 1
        mMemberTagR.includeFontPadding = false
        mMemberTagR.gravity = Gravity.CENTER_VERTICAL
        mMemberTagR.setPadding(DisplayUtils.dpIntToPx(2).toInt(), 0, DisplayUtils.dpIntToPx(2).toInt(), 0)
        mMemberTagR.textColor = ContextCompat.getColor(context, com.mbridge.msdk.R.color.white)
        mMemberTagR.textSize = 8f
        // A non-empty custom tag wins over the member type. Types 0 to 3 each pick their own text,
        // color and background. Any other type keeps the white 8sp style with no text and no
        // background.
        if (label.memberTag != null && label.memberTag!!.isNotEmpty()) {
            mMemberTagR.text = label.memberTag
            mMemberTagR.textColor = context.getColor(R.color.color_9a)
            mMemberTagR.setBackgroundRes(R.drawable.vip2)
        } else if (type == 0) {
            mMemberTagR.text = context.getString(R.string.poke_info_label_notice_type0)
            mMemberTagR.textColor = context.getColor(R.color.color_with27des)
            mMemberTagR.setBackgroundRes(R.drawable.guanli)
        } else if (type == 1) {
            mMemberTagR.text = context.getString(R.string.anchor)
            mMemberTagR.textColor = context.getColor(com.telmezo.basic.R.color.color_59)
            mMemberTagR.setBackgroundRes(R.drawable.zhubo)
        } else if (type == 2) {
            mMemberTagR.text = context.getString(R.string.auxiliary_room_manager)
            mMemberTagR.textColor = context.getColor(com.telmezo.basic.R.color.color_113)
            mMemberTagR.setBackgroundRes(R.drawable.fuzhu)
        } else if (type == 3) {
            mMemberTagR.text = context.getString(R.string.room_manager)
            mMemberTagR.textColor = context.getColor(com.telmezo.basic.R.color.color_103)
            mMemberTagR.setBackgroundRes(R.drawable.qunzhu)
        }
        return mMemberTagR
    }

    fun createView(context: Context, data: UserLabelItem?): View? {
        // The type check lets this builder be called directly with any item, not only through the
        // factory.
        if (data !is UserLabelLocal) {
            return null
        }
        // A null or empty name sends the item to the member-tag badge instead.
        return if (data.name?.isNotEmpty() == true) {
            buildNameView(context, data)
        } else {
            buildMemberTagView(context, data)
        }
    }
}
