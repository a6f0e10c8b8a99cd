/*
 * Shows a dimmed dialog announcing a room's new level, with a level icon and a message in which
 * the level label is coloured and bold. The binding is inflated when the dialog is built, and the
 * view is filled in during onCreate.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.databinding.DialogRoomLevelUpBinding
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.basic.R
import image.loadStaticImageWithDefaults

class RoomLevelUpDialog(context: Context, val level: Int, val icon: String? = null) : AppCompatDialog(context) {

    private val mViewBinding = DialogRoomLevelUpBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background lets the inflated layout supply its own shape, and the
        // window behind is dimmed by half.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setDimAmount(.5f)
        setContentView(mViewBinding.root)
        // A null or blank icon falls back to a bundled drawable for levels 1 to 6, and any other
        // level uses the level 0 drawable; otherwise the icon is loaded as an image URL.
        if (icon.isNullOrBlank()) {
            val rid = when (level) {
                1 -> R.drawable.icon_room_lv_1
                2 -> R.drawable.icon_room_lv_2
                3 -> R.drawable.icon_room_lv_3
                4 -> R.drawable.icon_room_lv_4
                5 -> R.drawable.icon_room_lv_5
                6 -> R.drawable.icon_room_lv_6
                else -> R.drawable.icon_room_lv_0
            }
            mViewBinding.roomLvUpIcon.setImageResource(rid)
        } else {
            loadStaticImageWithDefaults(mViewBinding.roomLvUpIcon, icon)
        }
        val levelText = "Lv.$level"
        val contentText = context.getString(R.string.Room_Level_Upgrade, levelText)
        // Locates the label, such as "Lv.3", inside the formatted string so both spans cover
        // exactly those characters.
        val startAt = contentText.indexOf(levelText)
        val endAt = startAt + levelText.length
        val ssb: SpannableStringBuilder =
            SpannableStringBuilder(contentText)
        ssb.setSpan(
            ForegroundColorSpan(
                App.instance.getContextColor(R.color.color_6)
            ), startAt, endAt,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(StyleSpan(Typeface.BOLD), startAt, endAt,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        mViewBinding.roomLvUpText.text = ssb
        mViewBinding.roomLvUpClose.setOnClickListener {
            dismiss()
        }
    }


}
